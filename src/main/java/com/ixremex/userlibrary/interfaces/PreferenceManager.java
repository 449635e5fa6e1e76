package com.ixremex.userlibrary.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * Reads and writes typed values in one SharedPreferences file. Getters take no default: a missing
 * key reads as false, 0 or "".
 */
public interface PreferenceManager {

    /**
     * @param context any context
     * @return the preferences file
     */
    SharedPreferences getPreferences(Context context);

    /**
     * @param context any context
     * @return an editor of the preferences file
     */
    SharedPreferences.Editor editPreferences(Context context);

    /**
     * @return the stored value, or false
     */
    boolean getBoolean(Context context, String key);

    /**
     * Stores the value.
     */
    void setBoolean(Context context, String key, boolean value);

    /**
     * @return the stored value, or 0
     */
    float getFloat(Context context, String key);

    /**
     * Stores the value.
     */
    void setFloat(Context context, String key, float value);

    /**
     * @return the stored value, or 0
     */
    int getInteger(Context context, String key);

    /**
     * Stores the value.
     */
    void setInteger(Context context, String key, int value);

    /**
     * @return the stored value, or ""
     */
    String getString(Context context, String key);

    /**
     * Stores the value; null removes the key.
     */
    void setString(Context context, String key, String value);

    /**
     * @param type         the type the stored JSON is parsed into
     * @param defaultValue returned when nothing is stored
     * @return the parsed object, or defaultValue
     */
    Object getObject(Context context, String key, Type type, Object defaultValue);

    /**
     * Stores the object as JSON; null removes the key.
     */
    void setObject(Context context, String key, Object object);
}
