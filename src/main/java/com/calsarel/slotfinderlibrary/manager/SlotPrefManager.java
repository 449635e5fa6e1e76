/*
 * Implements PreferenceManager over one SharedPreferences file named "SlotData", opened with mode
 * 0, which is Context.MODE_PRIVATE. Each accessor fetches the preferences again from the Context
 * it is given, so no Context is held. The setters write with commit, which finishes before
 * returning, while clearCasinoDataPreference uses apply, which writes in the background. Objects
 * are kept as Gson JSON strings, and SlotFinderDataHolder uses this class for its per-site "called
 * once" flags.
 */
package com.calsarel.slotfinderlibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixremex.networkinterface.interfaces.PreferenceManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class SlotPrefManager implements PreferenceManager {

    private static SlotPrefManager casinoPreferenceManager;
    private static final String PREFERENCE_NAME = "SlotData";
    private int PRIVATE_MODE = 0;

    public static SlotPrefManager getInstance() {

        if (casinoPreferenceManager == null) {
            casinoPreferenceManager = new SlotPrefManager();
        }

        return casinoPreferenceManager;
    }

    void clearCasinoDataPreference(Context context) {

        // Removes every key in "SlotData", including the flags of all sites.
        editPreferences(context).clear().apply();
    }

    @Override
    public SharedPreferences.Editor editPreferences(Context context) {

        return getPreferences(context).edit();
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
    public Object getObject(Context context, String key,
                            Type type, Object defaultValue) {

        Object object;
        // A missing key reads as "", so it gets the same treatment as an empty stored string:
        // defaultValue is returned without parsing.
        String jsonString = getString(context, key, "");
        if (jsonString != null && jsonString.length() > 0) {
            // Gson builds an object of the given Type from the stored JSON.
            object = new Gson().fromJson(jsonString, type);
        } else {
            object = defaultValue;
        }
        return object;
    }

    @Override
    public SharedPreferences getPreferences(Context context) {

        return context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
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
    public void setObject(Context context, String key, Object object) {

        Gson gson = new Gson();
        // A null object leaves string null, and putString with null removes the key, so a later
        // getObject returns its default.
        String string = null;
        if (object != null) {
            string = gson.toJson(object);
        }
        setString(context, key, string);
    }

    @Override
    public void setString(Context context, String key, String value) {

        editPreferences(context).putString(key, value).commit();
    }

}
