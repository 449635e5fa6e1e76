/*
 * Stores and reads key-value settings in the private SharedPreferences file named "InboxData" on
 * behalf of the PreferenceManager interface. Every getter and setter goes through getPreferences,
 * and each setter opens a fresh editor through editPreferences and commits it synchronously.
 * Objects are kept as Gson JSON text in the same key space as plain strings, so getObject and
 * getString can read the same key. One instance is shared through getInstance and is created
 * lazily on the first call.
 */
package com.calsarel.inboxlibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixremex.networkinterface.interfaces.PreferenceManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class InboxPrefManager implements PreferenceManager {
    private static final String PREFERENCE_NAME = "InboxData";
    private static InboxPrefManager casinoPreferenceManager;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    private int PRIVATE_MODE = 0;

    public static InboxPrefManager getInstance() {
        if (casinoPreferenceManager == null)
            casinoPreferenceManager = new InboxPrefManager();
        return casinoPreferenceManager;
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    @Override
    public int getInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    @Override
    public Object getObject(Context context, String key, Type type, Object defaultValue) {
        // Reads with an empty-string default so that a missing key and an empty stored value both
        // fall back to defaultValue instead of reaching Gson; otherwise the JSON is decoded into
        // the caller's type, such as a TypeToken type for a generic list.
        String jsonString = getString(context, key, "");
        return jsonString != null && jsonString.length() > 0 ? new Gson().fromJson(jsonString, type) : defaultValue;
    }

    @Override
    public String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    @Override
    public void setBoolean(Context context, String key, boolean value) {
        editPreferences(context).putBoolean(key, value).commit();
    }

    @Override
    public void setFloat(Context context, String key, float value) {
        editPreferences(context).putFloat(key, value).commit();
    }

    @Override
    public void setInteger(Context context, String key, int value) {
        editPreferences(context).putInt(key, value).commit();
    }

    @Override
    public void setObject(Context context, String key, Object value) {
        Gson gson = new Gson();
        // A null value is not serialized but passed on to setString as a null string.
        String jsonString = value != null ? gson.toJson(value) : null;
        setString(context, key, jsonString);
    }

    @Override
    public void setString(Context context, String key, String value) {
        editPreferences(context).putString(key, value).commit();
    }

    @Override
    public SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }

    @Override
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
    }

    /**
     * Removes every key in the "InboxData" file, including objects written by setObject; apply
     * writes to disk in the background, unlike the commit used by the setters, so this returns
     * before the write finishes.
     */
    void clearCasinoDataPreference(Context context) {
        editPreferences(context).clear().apply();
    }
}
