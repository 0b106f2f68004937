/*
 * Robolectric tests of rules that need no network: how an opening-hours record is mapped, how
 * hours and distances are formatted, and how ResourceMng chooses between a saved language file and
 * the resource strings. Each test starts from AppTestSupport.reset, which drops the app singletons
 * and restores the server settings.
 */
package com.brivolio.nicoles;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brivolio.nicoles.restaurant.OpenHourDB;
import com.google.gson.Gson;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    private static OpenHours hours(String type, int days, int begin, int end) {
        // The record is built as JSON and parsed by Gson, so OpenHourDB is filled through its JSON
        // field names.
        String json = "{\"type\":\"" + type + "\",\"day_of_week\":" + days + ",\"begin_minute\":" + begin + ",\"end_minute\":" + end + "}";
        return OpenHours.CreateOpenHoursFromOHDB(new Gson().fromJson(json, OpenHourDB.class));
    }

    @Test
    public void openHoursTakeTheirTypeAndDaysFromOpenHourDB() {
        // 127 sets all seven bits, and 31 the lowest five (Monday to Friday). 96 is 32 + 64, which
        // is Saturday and Sunday. "Delivery" checks the case-insensitive match, "dine_in" checks
        // the fallback to RESTAURANT, and 0 checks that no day is open.
        String[][] cases = {
                // type, day_of_week, expected type, open days Monday..Sunday
                {"opening", "127", "RESTAURANT", "[true, true, true, true, true, true, true]"},
                {"delivery", "31", "DELIVERY", "[true, true, true, true, true, false, false]"},
                {"pickup", "96", "PICKUP", "[false, false, false, false, false, true, true]"},
                {"Delivery", "1", "DELIVERY", "[true, false, false, false, false, false, false]"},
                {"dine_in", "64", "RESTAURANT", "[false, false, false, false, false, false, true]"},
                {"opening", "0", "RESTAURANT", "[false, false, false, false, false, false, false]"},
        };
        for (String[] c : cases) {
            // The same 540 and 1380 minutes go in for every case, checking that the times pass
            // through unchanged.
            OpenHours openHours = hours(c[0], Integer.parseInt(c[1]), 540, 1380);
            assertEquals(c[0], c[2], openHours.GetType().name());
            assertEquals(c[0] + " " + c[1], c[3], openHours.GetDaysOpen().toString());
            assertEquals(540, openHours.GetBeginMinute());
            assertEquals(1380, openHours.GetEndMinute());
        }
    }

    @Test
    public void hoursAreReadableAndDistancesLocalized() {
        // 1440 minutes reads 24:00 rather than 00:00, because hours are not wrapped. 665 minutes
        // is 11 × 60 + 5.
        assertEquals("00:00 - 24:00", Utils.GetOpenHoursReadable(hours("opening", 127, 0, 1440), context));
        assertEquals("11:05 - 21:30", Utils.GetOpenHoursReadable(hours("delivery", 1, 665, 1290), context));

        // 1.0 × 0.621371 and 5.0 × 0.621371 round to 0.6 and 3.1. The hyphen in "en-GB" splits the
        // same way as an underscore.
        assertEquals("0.6 mi", Utils.GetDistanceLocalized("en_US", 1.0f));
        assertEquals("3.1 mi", Utils.GetDistanceLocalized("en-GB", 5.0f));
        // The German locale prints a comma, and 2.46 rounds to one decimal as 2.5.
        assertEquals("2,5 km", Utils.GetDistanceLocalized("de_DE", 2.46f));
        // IE is not in the miles list, so this is kilometres with a point.
        assertEquals("0.4 km", Utils.GetDistanceLocalized("en_IE", 0.4f));
        // "ro" has no country, so this is kilometres; the language alone gives the comma.
        assertEquals("1,2 km", Utils.GetDistanceLocalized("ro", 1.2f));
        Locale device = Locale.getDefault();
        try {
            // no locale: the device's
            Locale.setDefault(Locale.FRANCE);
            assertEquals("1,2 km", Utils.GetDistanceLocalized(null, 1.2f));
            Locale.setDefault(Locale.US);
            // An empty string is treated like null. The US default gives 1.2 × 0.621371 ≈ 0.75,
            // printed as "0.7 mi".
            assertEquals("0.7 mi", Utils.GetDistanceLocalized("", 1.2f));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void resourceMngFallsBackToTheResourceStrings() {
        ResourceMng resources = ResourceMng.getInstance(context);
        // no language file at all
        assertEquals("Enjoy", resources.getString(R.string.launch_screen_first_line, "launch_screen_first_line"));
        // A selected language with no saved file still falls back to the resource.
        resources.saveSelectedLanguage("de", "Deutsch", 2, "10115", "unused");
        assertEquals("Enjoy", resources.getString(R.string.launch_screen_first_line, "launch_screen_first_line"));

        resources.saveLanguage("de", "{\"launch_screen_first_line\":\"Genieße\"}");
        assertEquals("Genieße", resources.getString(R.string.launch_screen_first_line, "launch_screen_first_line"));
        // key missing from the file
        assertEquals("Retry", resources.getString(R.string.dialog_retry, "dialog_retry"));
        // the file of another language is not used
        resources.saveLanguage("en", "{\"dialog_retry\":\"Try once more\"}");
        assertEquals("Retry", resources.getString(R.string.dialog_retry, "dialog_retry"));
    }
}
