/*
 * Drives the side drawer of the restaurant list screen under Robolectric. setUp stores EULA
 * acceptance and a de language selection, then builds the list screen; each test clicks drawer
 * entries and checks the intent the list queued. tap clicks, runs pending main-looper work and
 * pops the next started activity, so each call consumes one intent. loadedUrl builds the target
 * screen from that intent and reads the URL its web view loaded. settle stands in for frame
 * drawing so the drawer's open state can be read. The second test also checks the about URL
 * parameters, the feedback mail intent, and the toast shown when no mail app can take it.
 */
package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.WLRestaurantMng;
import com.brivolio.nicoles.page.address.AddressWebViewActivity;
import com.brivolio.nicoles.page.profile.ProfileWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RestaurantListActivity list;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        Utils.setHasAcceptedEula(app);
        // The de code and the 10115 value saved here reappear in the URLs below as
        // language_code=de and app_version=10115.
        ResourceMng.getInstance(app).saveSelectedLanguage("de", "Deutsch", 2, "10115", null);
        list = Robolectric.buildActivity(RestaurantListActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing; getNextStartedActivity removes what it returns,
     * so each call sees only the launch of its own click.
     */
    private Intent tap(int entry) {
        list.findViewById(entry).performClick();
        // Click handlers may post their work to the main looper, so it is drained before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Builds the target screen with the list's intent so it sees whatever extras the list added,
     * then reads the URL its WebView was last asked to load.
     */
    private static String loadedUrl(Class<? extends Activity> type, Intent intent, int webViewId) {
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Robolectric draws no frames: after the slide's time, run the settling step a frame's draw would run. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock one second lets the slide's scroller run out of time; computeScroll
        // then moves the drawer to its end position, and the last idle runs callbacks that step
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout_restaurant_list);
        // the menu button: the view with android:onClick="button_settings_onClick", after the map
        ((ViewGroup) list.findViewById(R.id.layout_main_restaurant_list)).getChildAt(1).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(list.findViewById(R.id.left_drawer_restaurant_list)));
        // Home starts no screen and only closes the drawer.
        assertEquals(null, tap(R.id.layout_settings_home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(list.findViewById(R.id.left_drawer_restaurant_list)));

        // Both web pages carry the android platform and the de code chosen in setUp; they differ
        // in host and client value.
        assertEquals("https://app.ordering.example/ordering/user/profile?client=orderclient&client_platform=android&language_code=de",
                loadedUrl(ProfileWebViewActivity.class, tap(R.id.layout_settings_profile), R.id.baseWebView));
        assertEquals("https://app.restaurant-orders.example/ordering/user/address?client=brivolio&client_platform=android&language_code=de",
                loadedUrl(AddressWebViewActivity.class, tap(R.id.layout_settings_address), R.id.baseWebView));
        // The favourite entry's launch is read through getNextStartedActivityForResult, the record
        // Robolectric keeps for activities started for a result.
        list.findViewById(R.id.layout_settings_favorite).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(LanguagesActivity.class.getName(), tap(R.id.layout_settings_languages).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(R.id.layout_settings_feedback).getComponent().getClassName());
        assertEquals(EulaActivity.class.getName(), tap(R.id.layout_settings_terms).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(R.id.layout_settings_about).getComponent().getClassName());
        // Privacy leaves the app through a VIEW intent with the policy URL as data, not through
        // one of the app's screens.
        Intent privacy = tap(R.id.layout_settings_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.orderhub.example/privacy", privacy.getDataString());
    }

    @Test
    public void aboutNamesAppVersionLanguageAndCompanyAndFeedbackMailsDeviceInfo() {
        // White-label data with company 77 and no restaurants, so the about URL gains
        // company_id=77 next to the app name, the version value and the language.
        WLRestaurantMng.getInstance(app).SaveWLRestaurantsData("{\"company_id\":77,\"restaurants\":[]}");
        assertEquals("https://app.menuservice.example/api/clientapp/about/?app_name=Nicoles&app_version=10115&language_code=de&company_id=77",
                loadedUrl(AboutActivity.class, tap(R.id.layout_settings_about), R.id.web_view_about));

        // The feedback screen is built from the intent its drawer entry produced.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, tap(R.id.layout_settings_feedback)).setup().get();
        feedback.findViewById(R.id.button_feedback).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feedback for the Android app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body opens with the app version and the Android version and ends with an empty
        // prompt line for the user's text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("App version: 10115\nAndroid version: "));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Your message:\n"));

        // With checkActivities(true), Robolectric fails any start that no installed activity can
        // handle; no mail app is registered, so the second click takes the failure path and the
        // screen shows a toast instead of crashing.
        shadowOf(app).checkActivities(true);
        feedback.findViewById(R.id.button_feedback).performClick();
        assertEquals("No email app is installed.", ShadowToast.getTextOfLatestToast());
    }
}
