/*
 * Serves translated texts from a language file and falls back to the app's string resources. A
 * language file is a JSON object of key-to-text pairs, saved in its own preferences under the
 * selected language's code. One instance is kept per application context. It parses the selected
 * language's file into mStrings when it is built, and parses it again after every saved selection
 * or file. getString looks the key up in that parsed object and otherwise answers the resource
 * id's string.
 */
package com.brivolio.nicoles;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Answers the app's texts from the downloaded language file of the selected language,
 * falling back to the string resources.
 */
public class ResourceMng {
    private static final String PREFS_NAME = "language_settings";
    private static final String SELECTED_CODE = "selected_language_code";
    private static final String SELECTED_NAME = "selected_language_name";
    private static final String SELECTED_ID = "selected_language_id";
    private static final String SELECTED_VERSION = "selected_language_app_version";
    private static final String SELECTED_URL = "selected_language_url";
    private static final String LANGUAGE_FILE = "language_file_";
    /**
     * Returned when no language has been selected yet; loadStrings then looks for a file saved
     * under this code.
     */
    public static final String NO_LANGUAGE = "NO_L";

    private static ResourceMng mInstance;
    private final Context mContext;
    private final SharedPreferences mPrefs;
    private JsonObject mStrings = null;

    public static synchronized ResourceMng getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the held instance, so the preferences and
        // resources always come from the current application.
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new ResourceMng(appContext);
        }
        return mInstance;
    }

    private ResourceMng(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadStrings();
    }

    public String getString(int resId, String key) {
        // Read once into a local because getString is not synchronized. A loadStrings running at
        // the same moment briefly sets the field to null, and the checks below must all see the
        // same object.
        JsonObject strings = mStrings;
        // Only primitive values count. A key mapped to an object, an array or JSON null falls back
        // to the resource string.
        if (strings != null && strings.has(key) && strings.get(key).isJsonPrimitive()) {
            return strings.get(key).getAsString();
        }
        return mContext.getString(resId);
    }

    public String getSelectedLanguageCode() {
        return mPrefs.getString(SELECTED_CODE, NO_LANGUAGE);
    }

    public synchronized void saveSelectedLanguage(String code, String name, int id, String appVersion, String url) {
        mPrefs.edit()
                .putString(SELECTED_CODE, code)
                .putString(SELECTED_NAME, name)
                .putInt(SELECTED_ID, id)
                .putString(SELECTED_VERSION, appVersion)
                .putString(SELECTED_URL, url)
                .commit();
        // Reloads because the selected code decides which file is used; a file saved earlier under
        // the new code takes effect at once.
        loadStrings();
    }

    public synchronized void saveLanguage(String code, String json) {
        mPrefs.edit().putString(LANGUAGE_FILE + code, json).commit();
        loadStrings();
    }

    private synchronized void loadStrings() {
        // Only the file of the selected code is read. A file saved under another code stays unused
        // until that code is selected.
        String json = mPrefs.getString(LANGUAGE_FILE + getSelectedLanguageCode(), null);
        mStrings = null;
        if (json != null) {
            try {
                mStrings = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                mStrings = null;
            }
        }
    }
}
