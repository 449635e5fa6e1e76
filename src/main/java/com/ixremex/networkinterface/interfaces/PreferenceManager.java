/*
 * Declares typed reads and writes of key-value settings over Android SharedPreferences. Every call
 * resolves the store through the Context passed in, and each getter takes a default value
 * alongside its key.
 */
package com.ixremex.networkinterface.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

public interface PreferenceManager {

    SharedPreferences getPreferences(Context context);

    SharedPreferences.Editor editPreferences(Context context);

    boolean getBoolean(Context context, String key, boolean defaultValue);

    void setBoolean(Context context, String key, boolean value);

    float getFloat(Context context, String key, float defaultValue);

    void setFloat(Context context, String key, float value);

    int getInteger(Context context, String key, int defaultValue);

    void setInteger(Context context, String key, int defaultValue);

    String getString(Context context, String key, String defaultValue);

    void setString(Context context, String key, String value);

    /**
     * Takes a java.lang.reflect.Type rather than a Class, so the stored object's type can also be
     * a generic one.
     */
    Object getObject(Context context, String key, Type type, Object defaultValue);

    void setObject(Context context, String key, Object object);
}
