package com.ixremex.promotionlibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * To handle the promotion preference values.
 */

class SharedPreferenceManger {

    /**
     * Created lazily by getInstance and never reset; it holds no Context, so each call passes its
     * own.
     */
    private static SharedPreferenceManger userSharedData;
    /**
     * Every read and write in this class goes to this one preferences file, opened private to the
     * app.
     */
    private static final String PREFERENCE_NAME = "CasinoPromotion";
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    static SharedPreferenceManger getInstance() {
        if (userSharedData == null) {
            userSharedData = new SharedPreferenceManger();
        }
        return userSharedData;
    }

    /**
     * To clear any existing preference values from the shared preference file.
     *
     * @param context
     */
    void clearAllDataPreference(Context context) {
        // Removes every key in the file, not just the promotion keys. apply() writes to disk in
        // the background, unlike the setters, which use commit().
        editPreferences(context).clear().apply();
    }

    /**
     * To get the shared preference edit mode.
     *
     * @param context
     * @return
     */
    public android.content.SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Get boolean
     *
     * @param context  Context
     * @param tagKey   String
     * @param tagValue default boolean value
     * @return boolean
     */
    public boolean getBoolean(Context context, String tagKey, boolean tagValue) {
        // Returns tagValue when the key is absent. A value stored under this key with another type
        // throws ClassCastException instead.
        return getPreferences(context).getBoolean(tagKey, tagValue);
    }

    /**
     * Get float
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  default float value
     * @return float
     */
    public float getFloat(Context context, String tagKey, float tagVal) {
        return getPreferences(context).getFloat(tagKey, tagVal);
    }

    /**
     * Get integer
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  default int value
     * @return integer
     */
    public int getInteger(Context context, String tagKey, int tagVal) {
        return getPreferences(context).getInt(tagKey, tagVal);
    }

    /**
     * To get the shared preference.
     *
     * @param context
     * @return
     */
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
    }

    /**
     * Get string
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  String
     * @return String
     */
    public String getString(Context context, String tagKey, String tagVal) {
        // The default may be null, in which case null is returned for a missing key.
        return getPreferences(context).getString(tagKey, tagVal);
    }

    /**
     * Set boolean
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  boolean
     */
    public void setBoolean(Context context, String tagKey, boolean tagVal) {
        // commit() blocks until the value is written to disk. The setters below share this
        // behaviour, so avoid calling them on the main thread in bulk.
        editPreferences(context).putBoolean(tagKey, tagVal).commit();
    }

    /**
     * Set float
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  float
     */
    public void setFloat(Context context, String tagKey, float tagVal) {
        editPreferences(context).putFloat(tagKey, tagVal).commit();
    }

    /**
     * Set integer
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  int
     */
    public void setInteger(Context context, String tagKey, int tagVal) {
        editPreferences(context).putInt(tagKey, tagVal).commit();
    }


    /**
     * Set string
     *
     * @param context Context
     * @param tagKey  String
     * @param tagVal  String
     */
    public void setString(Context context, String tagKey, String tagVal) {
        editPreferences(context).putString(tagKey, tagVal).commit();
    }

}
