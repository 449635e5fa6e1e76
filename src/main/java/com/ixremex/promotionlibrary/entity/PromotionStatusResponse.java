/*
 * Gson target for a promotion status reply. Each of the twelve values has a getter and none has a
 * setter, so the values come from deserialization. Every field carries @Expose, which only matters
 * when the Gson instance is built to skip fields lacking it; even then all twelve still take part.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionStatusResponse {

    /**
     * The explicit null matches the default. Because this field and propertyChanged are typed
     * Object, Gson fills them with whatever JSON arrives, as maps, lists, numbers or strings.
     */
    @Expose
    @SerializedName("customField")
    private Object customField = null;
    @Expose
    @SerializedName("stateField")
    private String stateField;
    @Expose
    @SerializedName("errorMessageField")
    private String errorMessageField;
    /**
     * Numeric values use Integer, so a missing key leaves null here. Unboxing a getter result into
     * an int, such as getTimeoutField(), then throws NullPointerException.
     */
    @Expose
    @SerializedName("timeoutField")
    private Integer timeoutField;
    @Expose
    @SerializedName("descriptionField")
    private String descriptionField;
    @Expose
    @SerializedName("PropertyChanged")
    private Object propertyChanged;
    @Expose
    @SerializedName("assetNameField")
    private String assetNameField;
    @Expose
    @SerializedName("detailMessageField")
    private String detailMessageField;
    @Expose
    @SerializedName("statusCodeField")
    private Integer statusCodeField;
    @Expose
    @SerializedName("lastWonPrizeField")
    private String lastWonPrizeField;
    @Expose
    @SerializedName("daysRemainedField")
    private Integer daysRemainedField;
    @Expose
    @SerializedName("daysRunningField")
    private Integer daysRunningField;

    public String getAssetNameField() {
        return assetNameField;
    }

    public Object getCustomField() {
        return customField;
    }

    public Integer getDaysRemainedField() {
        return daysRemainedField;
    }

    public Integer getDaysRunningField() {
        return daysRunningField;
    }

    public String getDescriptionField() {
        return descriptionField;
    }

    public String getDetailMessageField() {
        return detailMessageField;
    }

    public String getErrorMessageField() {
        return errorMessageField;
    }

    public String getLastWonPrizeField() {
        return lastWonPrizeField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }

    public String getStateField() {
        return stateField;
    }

    public Integer getStatusCodeField() {
        return statusCodeField;
    }

    public Integer getTimeoutField() {
        return timeoutField;
    }
}
