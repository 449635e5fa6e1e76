package com.ixremex.sitelibrary.entity;

import com.google.b.a.c_2;

/**
 * Image and PDF are plain strings here, not content objects as in PrivacyPolicy.
 */
public class WinLossStatement {

    @c_2(a = "Title")
    private String title;
    @c_2(a = "Description")
    private String description;
    @c_2(a = "Image")
    private String image;
    @c_2(a = "PDF")
    private String pdf;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPDF() {
        return pdf;
    }

    public String getTitle() {
        return title;
    }
}
