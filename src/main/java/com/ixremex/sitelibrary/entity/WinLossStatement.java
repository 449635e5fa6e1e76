/*
 * Gson target for a statement entry: a title, a description and two more strings, "Image" and
 * "PDF", read through plain getters.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

public class WinLossStatement {

    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    @SerializedName("Image")
    private String image;
    @SerializedName("PDF")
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
