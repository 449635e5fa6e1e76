/*
 * Holds one menu entry read from JSON, with each field bound to a fixed key through
 * @SerializedName so Gson can fill it; the class is marked Serializable. Entries nest through
 * childMenu, forming a tree of the same type. The two converters turn the image or HTML reference
 * into a DownloadFile whose name is guessed from its URL, tagged with a file type and category
 * given by the caller, such as the TYPE_ and CATEGORY_ constants in AppKeys.
 */
package com.ixremex.sitelibrary.entity.dynamicentity;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DynamicMenuEntity implements Serializable {

    @SerializedName(value = "Description")
    private String description;

    @SerializedName(value = "Type")
    private String type;

    @SerializedName(value = "IsBadgeCount")
    private boolean isBadgeCount;

    @SerializedName(value = "Identifier")
    private String identifier;

    /**
     * This key is lower camel case, unlike the others, and Gson matches keys by exact case, so the
     * JSON must use it as written for children to load.
     */
    @SerializedName(value = "childMenu")
    private List<DynamicMenuEntity> childMenu;

    /**
     * Read from its own key and not computed from childMenu, so it can differ from whether that
     * list is null or empty.
     */
    @SerializedName(value = "IshavingChild")
    private boolean ishavingChild;

    @SerializedName(value = "IsInMore")
    private boolean isInMore;

    @SerializedName(value = "IsInnerHTML")
    private boolean isInnerHTML;

    /**
     * Stays 0 when the key is absent, because Gson leaves a primitive it does not set at its
     * default value.
     */
    @SerializedName(value = "Priority")
    private int priority;

    @SerializedName(value = "URL")
    private String URL;

    @SerializedName(value = "DynamicScreenId")
    private int dynamicScreenId;

    @SerializedName(value = "Title")
    private String title;

    @SerializedName(value = "Image")
    private ContentObjectEntity image;

    @SerializedName(value = "HTML")
    private ContentObjectEntity html;

    @SerializedName(value = "IsLinkedWithPackage")
    private boolean isLinkedWithPackage;

    @SerializedName(value = "LinkedHTMLPackage")
    private ContentObjectEntity linkedHTMLPackage;

    @SerializedName(value = "MenuType")
    private String menuType;

    @SerializedName(value = "BadgeCountFor")
    private String badgeCountFor;

    @SerializedName(value = "IsLoginRequired")
    private boolean isLoginRequired;

    /**
     * Needs a non-null image. Its URL is both the download address and the name source: with no
     * content disposition or MIME type, URLUtil.guessFileName uses the last path segment, so a URL
     * ending in tiles/home.png gives home.png.
     */
    public DownloadFile convertToDownloadEntity(int fileType, String category) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setUrl(getImage().getURL());
        downloadFile.setFileName(URLUtil.guessFileName(downloadFile.getUrl(), null, null));
        downloadFile.setFileType(fileType);
        downloadFile.setCategory(category);
        return downloadFile;
    }

    /**
     * Returns null instead of a DownloadFile when there is no HTML object or its URL is null or
     * empty, so callers must check the result before using it.
     */
    public DownloadFile convertHtmlPackageToDownloadEntity(int fileType, String category) {
        if (this.getHTML() != null && this.getHTML().getURL() != null && !TextUtils.isEmpty(this.getHTML().getURL())) {
            DownloadFile downloadFile = new DownloadFile();
            downloadFile.setUrl(getHTML().getURL());
            downloadFile.setFileName(URLUtil.guessFileName(downloadFile.getUrl(), null, null));
            downloadFile.setFileType(fileType);
            downloadFile.setCategory(category);
            return downloadFile;
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return URL;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ContentObjectEntity getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public boolean isInnerHTML() {
        return isInnerHTML;
    }

    public int getDynamicScreenId() {
        return dynamicScreenId;
    }

    public List<DynamicMenuEntity> getChildMenu() {
        return childMenu;
    }

    public String getDescription() {
        return description;
    }

    public boolean isInMore() {
        return isInMore;
    }

    public ContentObjectEntity getHTML() {
        return html;
    }

    public ContentObjectEntity getLinkedHTMLPackage() {
        return linkedHTMLPackage;
    }

    public boolean isLinkedWithPackage() {
        return isLinkedWithPackage;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isIshavingChild() {
        return ishavingChild;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInnerHTML(boolean innerHTML) {
        isInnerHTML = innerHTML;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIshavingChild(boolean ishavingChild) {
        this.ishavingChild = ishavingChild;
    }

    public void setChildMenu(List<DynamicMenuEntity> childMenu) {
        this.childMenu = childMenu;
    }

    public void setInMore(boolean inMore) {
        isInMore = inMore;
    }

    public boolean isBadgeCount() {
        return isBadgeCount;
    }

    /**
     * Named setHtml while the getter is getHTML; both read and write the same html field.
     */
    public void setHtml(ContentObjectEntity html) {
        this.html = html;
    }

    public String getBadgeCountFor() {
        return badgeCountFor;
    }

    public String getMenuType() {
        return menuType;
    }

    public boolean isLoginRequired() {
        return isLoginRequired;
    }
}
