package com.ixremex.networkinterface.entity;

/**
 * A file queued for download. The name, URL, asset type, category and site id are those of
 * promotionlibrary's DownloadFile; this adds the file type and the extension.
 */
public class DownloadFile extends com.ixremex.promotionlibrary.entity.DownloadFile {

    private int fileType;
    private String extension;

    /**
     * Creates an empty entry; the converters fill it through the setters.
     */
    public DownloadFile() {
    }

    /**
     * Copies every field of the given entry.
     *
     * @param downloadFile the entry to copy
     */
    public DownloadFile(DownloadFile downloadFile) {
        super(downloadFile);
        this.fileType = downloadFile.getFileType();
        this.extension = downloadFile.getExtension();
    }

    /**
     * @return 1 promotion, 2 image, 3 HTML package
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * @param fileType 1 promotion, 2 image, 3 HTML package
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * @return the extension, with its dot, or null
     */
    public String getExtension() {
        return extension;
    }

    /**
     * @param extension the extension, with its dot
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }
}
