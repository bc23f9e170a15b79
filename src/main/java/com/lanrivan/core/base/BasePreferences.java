/*
 * Thin wrapper over one SharedPreferences file opened in private mode through BaseApp.context. The
 * no-argument constructor names the file after the package, and the other constructor takes a
 * given name. Each setter opens its own editor and commits. The single-argument getters fall back
 * to fixed defaults: an empty string, false, or -1 for int, float and long, so a stored -1 reads
 * the same as a missing key.
 */
package com.lanrivan.core.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {
    private SharedPreferences sharedPreferences;


    public BasePreferences() {
        // BaseApp.context has to be set before any instance is created.
        sharedPreferences = BaseApp.context.getSharedPreferences(BaseApp.context.getPackageName(), Context.MODE_PRIVATE);
    }

    public BasePreferences(String dbName) {
        sharedPreferences = BaseApp.context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor prefsWriter = sharedPreferences.edit();
        prefsWriter.putString(key, value);
        // commit writes synchronously, so the calling thread waits for the write.
        prefsWriter.commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public String getString(String key, String defaultString) {
        return sharedPreferences.getString(key, defaultString);
    }

    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor prefsWriter = sharedPreferences.edit();
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        prefsWriter.putBoolean(key, value);
        prefsWriter.commit();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return sharedPreferences.getBoolean(key, defaultBoolean);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor prefsWriter = sharedPreferences.edit();
        prefsWriter.putInt(key, value);
        prefsWriter.commit();
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public int getInt(String key, int defaultInt) {
        return sharedPreferences.getInt(key, defaultInt);
    }

    public void setFloat(String key, float value) {
        SharedPreferences.Editor prefsWriter = sharedPreferences.edit();
        prefsWriter.putFloat(key, value);
        prefsWriter.commit();
    }

    public float getFloat(String key) {
        return sharedPreferences.getFloat(key, -1);
    }

    public float getFloat(String key, float defaultfloat) {
        return sharedPreferences.getFloat(key, defaultfloat);
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor prefsWriter = sharedPreferences.edit();
        prefsWriter.putLong(key, value);
        prefsWriter.commit();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, -1);
    }

    public long getLong(String key, long defaultLong) {
        return sharedPreferences.getLong(key, defaultLong);
    }
}
