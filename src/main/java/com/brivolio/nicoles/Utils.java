/*
 * Static helpers shared across screens. They cover a network check, reading a geocoding answer,
 * telling a white-label build by its package name, formatting distances and opening hours, and
 * reading the app name and version code. Two flags are kept in the app_settings preferences and
 * can only be set to true here. The class keeps no state of its own; those flags live only in the
 * preferences.
 */
package com.brivolio.nicoles;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivolio.nicoles.data.models.AddressModel;
import com.brivolio.nicoles.data.models.AddressResponse;
import com.brivolio.nicoles.data.models.LocationModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class Utils {
    private static final String PREFS_NAME = "app_settings";
    private static final String HAS_ACCEPTED_EULA = "has_accepted_eula";
    private static final String USER_CHOSE_FAVORITE = "user_chose_favorite";
    // The package of the main app; a white-label build has another one
    private static final String MAIN_APP_PACKAGE = "com.brivolio.nicoles";
    private static final double MILES_PER_KM = 0.621371;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasInternetConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * @return the location of the first geocoding result, or null when there is none
     */
    public static LatLng getLatLong(AddressResponse response) {
        if (response == null) {
            return null;
        }
        List<AddressModel> results = response.getResults();
        if (results == null || results.isEmpty()) {
            return null;
        }
        // Only the first geocoding result is used; any later results are ignored.
        LocationModel location = results.get(0).getGeometry().getLocation();
        return new LatLng(location.getLat(), location.getLng());
    }

    /**
     * White-label apps are builds of this app under another package name
     */
    public static boolean isWLA(Context context) {
        // Any package name other than the main one counts as white-label, so renaming the
        // application id alone switches this on.
        return !MAIN_APP_PACKAGE.equals(context.getPackageName());
    }

    /**
     * @param locale   The restaurant's locale, such as "en_US"
     * @param distance Distance in kilometres
     * @return The distance in miles for the countries that use them, else in kilometres
     */
    public static String GetDistanceLocalized(String locale, float distance) {
        // With a null or empty locale the device default decides, so the same distance can show in
        // miles on one device and in kilometres on another.
        Locale restaurantLocale = Locale.getDefault();
        if (locale != null && !locale.isEmpty()) {
            // Both "en_US" and "en-GB" split into a language and a country. "ro" gives a single
            // part, so its locale has no country and falls through to kilometres.
            String[] parts = locale.split("[_-]");
            restaurantLocale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        }
        String country = restaurantLocale.getCountry();
        // For example, "en_US" with 1.0 km gives 1.0 × 0.621371 = 0.62, printed as "0.6 mi". The
        // locale also picks the decimal sign, so "de_DE" with 2.46 prints "2,5 km".
        if (country.equals("US") || country.equals("GB") || country.equals("LR") || country.equals("MM")) {
            return String.format(restaurantLocale, "%.1f mi", distance * MILES_PER_KM);
        }
        return String.format(restaurantLocale, "%.1f km", distance);
    }

    public static boolean getHasAcceptedEula(Context context) {
        return prefs(context).getBoolean(HAS_ACCEPTED_EULA, false);
    }

    public static void setHasAcceptedEula(Context context) {
        // apply stores the flag in memory at once and writes it to disk in the background. Nothing
        // in this class sets it back to false.
        prefs(context).edit().putBoolean(HAS_ACCEPTED_EULA, true).apply();
    }

    public static boolean GetUserChoseFavorite(Context context) {
        return prefs(context).getBoolean(USER_CHOSE_FAVORITE, false);
    }

    public static void SetUserChoseFavorite(Context context) {
        prefs(context).edit().putBoolean(USER_CHOSE_FAVORITE, true).apply();
    }

    public static String GetApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        try {
            // Answers the version code as text, or an empty string if the package cannot be found.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return The opening hours as "HH:mm - HH:mm"
     */
    public static String GetOpenHoursReadable(OpenHours openHours, Context context) {
        return formatMinutes(openHours.GetBeginMinute()) + " - " + formatMinutes(openHours.GetEndMinute());
    }

    private static String formatMinutes(int minutes) {
        // Splits the minutes by integer division: 665 gives "11:05", and 1440 gives "24:00"
        // because hours are not wrapped at midnight. Locale.US keeps the digits ASCII whatever the
        // device language.
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
