/*
 * Keeps the raw white-label JSON in its own preferences file and parses it again on every read.
 * One instance is kept per application context, replaced when that context changes.
 */
package com.brivolio.nicoles;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Keeps the white-label data of this app, saved as JSON.
 */
public class WLRestaurantMng {
    private static final String PREFS_NAME = "white_label";
    private static final String DATA = "white_label_data";

    private static WLRestaurantMng mInstance;
    private final Context mContext;
    private final SharedPreferences mPrefs;

    public static synchronized WLRestaurantMng getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new WLRestaurantMng(appContext);
        }
        return mInstance;
    }

    private WLRestaurantMng(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void SaveWLRestaurantsData(String json) {
        // The text is stored as given, with no parsing. apply updates memory at once, so a read
        // right afterwards already sees it.
        mPrefs.edit().putString(DATA, json).apply();
    }

    public WLRestaurantData GetWLRestaurantsData() {
        String json = mPrefs.getString(DATA, null);
        if (json == null) {
            return null;
        }
        try {
            // A fresh parse on each call, so callers get separate objects. Text that is not valid
            // JSON gives null, the same answer as when nothing was saved.
            return new Gson().fromJson(json, WLRestaurantData.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
