/*
 * Implements PreferenceManager over one shared preferences file named by PREFERENCE_NAME, through
 * a lazily created shared instance. Each getter reads straight from the file and falls back to the
 * caller's default for a missing key, and each setter writes one key through a fresh editor.
 * Objects are stored as Gson JSON strings under their key and parsed back with the Type the caller
 * passes.
 */
package com.calsarel.eventlibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixremex.networkinterface.interfaces.PreferenceManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class EventPrefManager implements PreferenceManager {
    /**
     * Shared preferences file name used internally.
     */
    private static final String PREFERENCE_NAME = "EventData";

    private int PRIVATE_MODE = 0;


    private static EventPrefManager casinoPreferenceManager;

    public static EventPrefManager getInstance() {
        if (casinoPreferenceManager == null) {
            casinoPreferenceManager = new EventPrefManager();
        }
        return casinoPreferenceManager;
    }

    /**
     * Removes every key in this file, the per-site event flags included; apply writes the change
     * asynchronously.
     */
    void clearCasinoDataPreference(Context context) {
        editPreferences(context).clear().apply();
    }

    @Override
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
    }

    @Override
    public SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * commit writes synchronously on the calling thread, unlike the apply used in
     * clearCasinoDataPreference; the same holds for the other setters.
     */
    @Override
    public void setString(Context context, String key, String value) {
        editPreferences(context).putString(key, value).commit();
    }

    @Override
    public String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    @Override
    public void setBoolean(Context context, String key, boolean flag) {
        editPreferences(context).putBoolean(key, flag).commit();
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    @Override
    public void setInteger(Context context, String key, int value) {
        editPreferences(context).putInt(key, value).commit();
    }

    @Override
    public int getInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    @Override
    public void setFloat(Context context, String key, float value) {
        editPreferences(context).putFloat(key, value).commit();
    }

    @Override
    public float getFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    /**
     * Reads the key as a string with an empty default, so a missing key and an empty stored string
     * both give defValue; any other text is parsed by Gson into the given Type.
     */
    @Override
    public Object getObject(Context context, String key, Type type, Object defValue) {
        String json = getString(context, key, "");
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } else {
            return defValue;
        }
    }

    /**
     * A null object writes a null string, which getObject then treats as missing and answers with
     * defValue.
     */
    @Override
    public void setObject(Context context, String key, Object object) {
        Gson gson = new Gson();
        setString(context,
                key,
                object != null ? gson.toJson(object) : null);
    }
}
