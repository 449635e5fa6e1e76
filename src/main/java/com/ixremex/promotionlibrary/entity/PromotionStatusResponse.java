package com.ixremex.promotionlibrary.entity;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Nothing in this class assigns these fields, so every getter may return null.
 */
public class PromotionStatusResponse {

    /**
     * The explicit null is the same value an uninitialized reference field already has.
     */
    @a_2
    @c_2(a = "customField")
    private Object customField = null;
    @a_2
    @c_2(a = "stateField")
    private String stateField;
    @a_2
    @c_2(a = "errorMessageField")
    private String errorMessageField;
    /**
     * Numeric fields are boxed Integer, so an absent value stays null. Unboxing it into an int
     * throws NullPointerException.
     */
    @a_2
    @c_2(a = "timeoutField")
    private Integer timeoutField;
    @a_2
    @c_2(a = "descriptionField")
    private String descriptionField;
    /**
     * The key is "PropertyChanged", which does not follow the camelCase "...Field" pattern of its
     * neighbours; keep it as is.
     */
    @a_2
    @c_2(a = "PropertyChanged")
    private Object propertyChanged;
    @a_2
    @c_2(a = "assetNameField")
    private String assetNameField;
    @a_2
    @c_2(a = "detailMessageField")
    private String detailMessageField;
    @a_2
    @c_2(a = "statusCodeField")
    private Integer statusCodeField;
    @a_2
    @c_2(a = "lastWonPrizeField")
    private String lastWonPrizeField;
    @a_2
    @c_2(a = "daysRemainedField")
    private Integer daysRemainedField;
    @a_2
    @c_2(a = "daysRunningField")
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
