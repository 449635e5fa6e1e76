/*
 * Wraps one private SharedPreferences file named JZIxreMexData behind a lazily created singleton
 * that implements the user library's PreferenceManager. Getters return fixed defaults for missing
 * keys: false, 0, 0f or an empty string. Objects are stored as Gson JSON strings. The scalar and
 * string setters write with commit, which blocks until the data is written. clearAll uses apply,
 * which returns before the disk write finishes.
 */
package com.ixremex.johnnyzcasino.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixremex.userlibrary.interfaces.PreferenceManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class PreferenceStore implements PreferenceManager {

    private static PreferenceStore instance;
    private int preferenceMode = Context.MODE_PRIVATE;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * Package-private; CasinoSettings.clearPreferences reaches it.
     */
    void clearAll(Context context) {
        editPreferences(context).clear().apply();
    }

    @Override
    public SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }

    @Override
    public boolean getBoolean(final Context context, final String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    @Override
    public float getFloat(final Context context, final String key) {
        return getPreferences(context).getFloat(key, 0);
    }

    @Override
    public int getInteger(final Context context, final String key) {
        return getPreferences(context).getInt(key, 0);
    }

    @Override
    public Object getObject(final Context context, final String keyName, Type type, Object defValue) {
        // getString returns an empty string, not null, for a missing key. As a result, a missing
        // key and a stored empty string both yield defValue.
        String savedString = getString(context, keyName);
        if (savedString != null && savedString.length() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(savedString, type);
        } else {
            return defValue;
        }
    }

    @Override
    public SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences("JZIxreMexData", preferenceMode);
    }

    @Override
    public String getString(final Context context, final String key) {
        return getPreferences(context).getString(key, "");
    }

    @Override
    public void setBoolean(final Context context, final String key, final boolean value) {
        editPreferences(context).putBoolean(key, value).commit();
    }

    @Override
    public void setFloat(final Context context, final String key, final float value) {
        editPreferences(context).putFloat(key, value).commit();
    }

    @Override
    public void setInteger(final Context context, final String key, final int value) {
        editPreferences(context).putInt(key, value).commit();
    }

    @Override
    public void setObject(final Context context, final String keyName, Object obj) {
        Gson gson = new Gson();
        // A null object leaves jsonString null, and putString with null removes the key, so
        // getObject then returns its default.
        String jsonString = null;
        if (obj != null) {
            jsonString = gson.toJson(obj);
        }
        setString(context, keyName, jsonString);
    }

    @Override
    public void setString(final Context context, final String key, final String value) {
        editPreferences(context).putString(key, value).commit();
    }
}
