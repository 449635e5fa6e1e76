package com.ixremex.sitelibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to store site related preferences
 */
class SiteSharedPreferenceManger {

    /**
     * Kept apart from the user preference file, so clearing either file leaves the other's keys in
     * place.
     */
    private static final String PREFERENCE_NAME = "CasinoSitePref";
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static SiteSharedPreferenceManger userSharedData;

    /**
     * @return Instance of @SiteSharedPreferenceManger class
     */
    static SiteSharedPreferenceManger getInstance() {
        // Created lazily on first call. The instance holds no per-context state, so every accessor
        // re-reads the preferences from the context it is given.
        if (userSharedData == null) {
            userSharedData = new SiteSharedPreferenceManger();
        }
        return userSharedData;
    }

    void clearAllDataPreference(Context context) {
        // apply() writes in the background, unlike the setters below, which call commit() and
        // block until the write finishes.
        editPreferences(context).clear().apply();
    }


    /**
     * This method is used to provide edit access
     *
     * @param context : Context
     * @return : it will return SharedPreferences.Editor of site data
     */
    public SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * This method is used to get Boolean value of passes key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @param deflt   : Default value
     * @return : Value of key if it found otherwise default value will return
     */
    public boolean getBoolean(Context context, String key, boolean deflt) {
        // As with the other typed getters, a key stored under a different type makes
        // SharedPreferences throw ClassCastException rather than return the default.
        return getPreferences(context).getBoolean(key, deflt);
    }

    /**
     * This method is used to get float value of passed key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @param deflt   : Default value
     * @return : Value of key if it found otherwise default value will return
     */
    public float getFloat(Context context, String key, float deflt) {
        return getPreferences(context).getFloat(key, deflt);
    }

    /**
     * This method is used to get int value of passed key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @param deflt   : Default value
     * @return : Value of key if it found otherwise default value will return
     */
    public int getInteger(Context context, String key, int deflt) {
        return getPreferences(context).getInt(key, deflt);
    }

    /**
     * This method is used to get SharedPreferences of site data
     *
     * @param context : Context
     * @return SharedPreferences
     */
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
    }

    /**
     * This method is used to get String value of passed key
     *
     * @param context : Context
     * @param key     : for which key you want value
     * @param deflt   : Default value
     * @return : Value of key if it found otherwise default value will return
     */
    public String getString(Context context, String key, String deflt) {

        return getPreferences(context).getString(key, deflt);

    }

    /**
     * This method is used to set Boolean value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
    public void setBoolean(Context context, String key, boolean value) {
        // commit() reports whether the write succeeded, but this setter and the ones below discard
        // that result.
        editPreferences(context).putBoolean(key, value).commit();
    }

    /**
     * This method is used to set float value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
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
    public void setInteger(Context context, String key, int value) {
        editPreferences(context).putInt(key, value).commit();
    }

    /**
     * This method is used to set String value of key
     *
     * @param context : Context
     * @param key     : for which key you want to set value
     * @param value   : Value to store
     */
    public void setString(Context context, String key, String value) {
        // Passing a null value removes the key, so a later getString returns the caller's default.
        editPreferences(context).putString(key, value).commit();
    }

}
