/*
 * Stand-in for SnappyDB's DB, whose served AAR holds only Android-native libraries that a JVM
 * can't load. Values are kept for real as Gson JSON in the app's private SharedPreferences.
 */
package com.snappydb;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class DB {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    DB(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void put(String key, Object value) throws SnappydbException {
        if (!preferences.edit().putString(key, gson.toJson(value)).commit()) {
            throw new SnappydbException("Failed to write " + key);
        }
    }

    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        String json = preferences.getString(key, null);
        if (json == null) {
            throw new SnappydbException("No value for " + key);
        }
        return gson.fromJson(json, className);
    }

    public boolean exists(String key) throws SnappydbException {
        return preferences.contains(key);
    }

    public void del(String key) throws SnappydbException {
        preferences.edit().remove(key).commit();
    }
}
