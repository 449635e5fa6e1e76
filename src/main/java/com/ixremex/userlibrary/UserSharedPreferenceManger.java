package com.ixremex.userlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixremex.userlibrary.interfaces.PreferenceManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * This class is used to store all user related global data
 */
class UserSharedPreferenceManger implements PreferenceManager {

    /**
     * Kept apart from the site preferences, so clearUserDataPreference empties only this file.
     */
    private static final String PREFERENCE_NAME = "UserManger";
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static UserSharedPreferenceManger userSharedData;

    /**
     * Singleton class
     *
     * @return object of this class
     */
    static UserSharedPreferenceManger getInstance() {
        // Created lazily. The instance holds no per-context state, so each call reads the
        // preferences of the context passed in.
        if (userSharedData == null) {
            userSharedData = new UserSharedPreferenceManger();
        }
        return userSharedData;
    }

    /**
     * This method cleared all the preferences stored
     *
     * @param context : Context
     */
    void clearUserDataPreference(Context context) {
        // apply() writes in the background, while every setter here uses commit() and waits for
        // the write.
        editPreferences(context).clear().apply();
    }


    @Override
    public SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * This method is used to get Boolean value of passes key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @return : Value of key if it found otherwise default value will return
     */
    @Override
    public boolean getBoolean(Context context, String key) {
        // Missing keys get fixed defaults of false, 0 and "". A key stored under another type
        // throws ClassCastException instead.
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * This method is used to get float value of passed key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @return : Value of key if it found otherwise default value will return
     */
    @Override
    public float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0);
    }

    /**
     * This method is used to get int value of passed key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @return : Value of key if it found otherwise default value will return
     */
    @Override
    public int getInteger(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * This method is used to get Object value of key
     *
     * @param context        : Context
     * @param key            : for which key you want value
     * @param type           : Type of object
     * @param defaultObjects : Default value
     * @return : Value of key if it found otherwise default value will return
     */
    @Override
    public Object getObject(Context context, String key, Type type, Object defaultObjects) {
        String value = this.getString(context, key);
        // getString reads a missing key back as "", so both missing and empty values return
        // defaultObjects without parsing.
        return (value != null && value.length() > 0) ? new Gson().fromJson(value, type) : defaultObjects;
    }

    /**
     * This method is used to get SharedPreferences of user data
     *
     * @param context : Context
     * @return SharedPreferences
     */
    @Override
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
    }

    /**
     * This method is used to get String value of passed key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @return : Value of key if it found otherwise default value will return
     */
    @Override
    public String getString(Context context, String key) {

        // Returns "" rather than null for a missing key, which getObject relies on.
        return getPreferences(context).getString(key, "");

    }

    /**
     * This method is used to set Boolean value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
    @Override
    public void setBoolean(Context context, String key, boolean value) {
        editPreferences(context).putBoolean(key, value).commit();
    }

    /**
     * This method is used to set float value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
    @Override
    public void setFloat(Context context, String key, float value) {
        editPreferences(context).putFloat(key, value).commit();
    }

    /**
     * This method is used to set int value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
    @Override
    public void setInteger(Context context, String key, int value) {
        editPreferences(context).putInt(key, value).commit();
    }

    /**
     * This method is used to set Object value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param data    : Object to store as JSON
     */
    @Override
    public void setObject(Context context, String key, Object data) {
        Gson gson = new Gson();
        // Null data stores null, which removes the key, so getObject then returns its default.
        this.setString(context, key, data != null ? gson.toJson(data) : null);
    }

    /**
     * This method is used to set String value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
    @Override
    public void setString(Context context, String key, String value) {
        // putString with null removes the key, so setString(null) acts as a removal.
        editPreferences(context).putString(key, value).commit();
    }

}
