/*
 * Robolectric tests for RestaurantListActivity. They cover the map markers and tap selection, the
 * distance-ordered rows with their service icons, and the ordering web page opened from a row
 * together with its JavaScript interface. They also cover how links inside that page are routed,
 * the recommendation e-mail shown when there are no restaurants, and the filter dialog. Most tests
 * sync restaurants through AppTestSupport first, which yields four rows; the empty-list test skips
 * that step. The row and text helpers read child views by index and id, and open feeds a URL to
 * the page's WebViewClient.
 */
package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.RestaurantWebViewInterface;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestaurantListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
        // Both steps run before every test, so each test starts from the reset state with the EULA
        // already accepted.
        Utils.setHasAcceptedEula(app);
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views and map
     * exist by the time the test reads them.
     */
    private RestaurantListActivity startList() {
        return Robolectric.buildActivity(RestaurantListActivity.class).setup().get();
    }

    /**
     * Rows are children of layout_wl_chain in display order, so index 0 is the first row shown,
     * which is the nearest restaurant in the list test.
     */
    private static View row(RestaurantListActivity list, int index) {
        return ((ViewGroup) list.findViewById(R.id.layout_wl_chain)).getChildAt(index);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void mapShowsYouAreHereTheSelectedAndTheOthersAndAMarkerClickSelects() {
        AppTestSupport.syncRestaurants();
        List<Marker> markers = AppTestSupport.mapOf(startList(), R.id.map_restaurant_list_info).getMarkers();
        // Five markers are the user's own position plus one per synced restaurant (1 + 4). Index 0
        // is the user's position and index 1 is the selected restaurant, whose info window is
        // open.
        assertEquals(5, markers.size());
        assertEquals("You are here", markers.get(0).getTitle());
        assertEquals(44.4268, markers.get(0).getPosition().latitude, 1e-4);
        assertEquals("Aurora Pizzeria", markers.get(1).getTitle());
        assertTrue(markers.get(1).isInfoWindowShown());

        RestaurantsDataHandler data = RestaurantsDataHandler.Companion.getInstance(app);
        // After restaurant 4 is made favourite, a freshly started screen puts Old Mill Bistro at
        // marker 1 instead of Aurora Pizzeria, so the selected marker follows the favourite.
        data.setFavoriteRestaurant(data.getRestaurantById(4));
        GoogleMap map = AppTestSupport.mapOf(startList(), R.id.map_restaurant_list_info);
        markers = map.getMarkers();
        assertEquals("Old Mill Bistro", markers.get(1).getTitle());
        assertEquals("Harbor Grill", markers.get(3).getTitle());
        // The selected marker's icon is kept as the reference, and the icons below are compared
        // with it by identity.
        BitmapDescriptor green = markers.get(1).getIcon();
        // The taps go to marker 3, then marker 2 twice, so a repeat tap on the already selected
        // marker is covered too. After each tap the marker's tag must equal the selected
        // restaurant's id. Exactly the tapped marker among indexes 1 to 4 must share the reference
        // icon.
        for (int tap : new int[]{3, 2, 2}) {
            map.clickMarker(markers.get(tap));
            assertEquals(markers.get(tap).getTag(), data.getSelectedRestaurant().id);
            for (int i = 1; i < markers.size(); i++) {
                // The marker title serves as the assertion message, so a failure names the
                // restaurant whose icon is wrong.
                assertEquals(markers.get(i).getTitle(), i == tap, markers.get(i).getIcon() == green);
            }
        }
    }

    @Test
    public void listShowsOneRowPerRestaurantNearestFirstWithDistanceServicesAndButtons() {
        AppTestSupport.syncRestaurants();
        RestaurantsDataHandler data = RestaurantsDataHandler.Companion.getInstance(app);
        // The favourite is set before the screen starts. The rows must still read in this fixed
        // order, with distances to one decimal in miles.
        data.setFavoriteRestaurant(data.getRestaurantById(3));
        RestaurantListActivity list = startList();
        String[] names = {"Aurora Pizzeria", "Harbor Grill", "Lotus Noodle Bar", "Old Mill Bistro"};
        String[] distances = {"0.2 mi", "0.7 mi", "0.8 mi", "1.8 mi"};
        assertEquals(4, ((ViewGroup) list.findViewById(R.id.layout_wl_chain)).getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(row(list, i), R.id.text_view_name));
            assertEquals(distances[i], text(row(list, i), R.id.text_view_distance));
        }
        View aurora = row(list, 0), harbor = row(list, 1);
        assertEquals("See menu", text(aurora, R.id.text_view_see_menu));
        int[] ids = {R.id.image_view_delivery, R.id.image_view_pickup, R.id.image_view_reservation,
                R.id.image_view_preserve, R.id.text_view_see_menu, R.id.text_view_table_reservation};
        // The two arrays are index-matched to ids. Aurora shows delivery, pickup and See menu,
        // while Harbor Grill shows reservation, preserve and Table reservation. Each of the six
        // views is visible in exactly one of the two rows.
        int[] auroraShown = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE};
        int[] harborShown = {View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(auroraShown[i], aurora.findViewById(ids[i]).getVisibility());
            assertEquals(harborShown[i], harbor.findViewById(ids[i]).getVisibility());
        }
        assertEquals("Table reservation", text(harbor, R.id.text_view_table_reservation));
    }

    @Test
    public void seeMenuLoadsTheOrderingPageWhoseNativeInterfaceShowsHidesAndCalls() {
        AppTestSupport.syncRestaurants();
        RestaurantListActivity list = startList();
        WebView web = list.findViewById(R.id.web_view_content);
        // These are the query parameters appended to every ordering URL, with the language code as
        // it stands after reset. A Table reservation tap adds reservation=true as well.
        String params = "&language_code=NO_L&client=brivolio&client_platform=android&source=android&branded=false&client_version=10115";

        // Table reservation on row 1 loads Harbor Grill's menu with reservation=true.
        row(list, 1).findViewById(R.id.text_view_table_reservation).performClick();
        assertEquals("https://ordering.example/menu?uid=rst-harbor-0002" + params + "&reservation=true", shadowOf(web).getLastLoadedUrl());
        GoogleMap map = AppTestSupport.mapOf(list, R.id.map_restaurant_list_info);
        // The tap also changes the map selection, so the test waits until marker 1 is Harbor Grill
        // before tapping the next row.
        AppTestSupport.waitFor(() -> "Harbor Grill".equals(map.getMarkers().get(1).getTitle()));
        row(list, 0).findViewById(R.id.text_view_see_menu).performClick();
        assertEquals("https://ordering.example/menu?uid=rst-aurora-0001" + params, shadowOf(web).getLastLoadedUrl());
        // The loader covers the page until the page reports itself ready through the interface.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_web_loader).getVisibility());

        // The shadow returns the object the activity registered under this JavaScript name, so its
        // methods can be called the way the page's script would call them.
        RestaurantWebViewInterface page = (RestaurantWebViewInterface) shadowOf(web).getJavascriptInterface("restaurantNativeInterface");
        page.showWebView();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.layout_web_loader).getVisibility());

        page.callRestaurant();
        // callRestaurant first asks for CALL_PHONE with request code 123.
        assertEquals(123, shadowOf(list).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting the permission and replaying the result makes the activity start an ACTION_CALL
        // with the tel: URI asserted below.
        list.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+40 21 555 0101", call.getData().toString());

        // With two history entries the web view can go back, so Back must navigate the page once
        // and leave it visible rather than close it.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://ordering.example/cart");
        list.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(View.VISIBLE, web.getVisibility());
        page.hideWebView();
        // The main looper is run two seconds ahead before INVISIBLE is checked, so the hide does
        // not have to happen at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, web.getVisibility());

        page.showWebView();
        // A second Back while the page is shown also ends with it hidden, and the activity must
        // keep running.
        list.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertFalse(list.isFinishing());
    }

    /**
     * Every method of the proxy returns the parsed Uri, which is what getUrl() must return. The
     * client returns true when it handles the link itself instead of letting the web view load it.
     */
    private static boolean open(WebViewClient client, WebView web, String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return client.shouldOverrideUrlLoading(web, request);
    }

    @Test
    public void pageLinksStayWebOrOpenOtherAppsOrToast() throws Exception {
        AppTestSupport.syncRestaurants();
        RestaurantListActivity list = startList();
        WebView web = list.findViewById(R.id.web_view_content);
        WebViewClient client = shadowOf(web).getWebViewClient();
        row(list, 0).findViewById(R.id.text_view_see_menu).performClick();
        // File access must stay off once the ordering page is open.
        assertFalse(web.getSettings().getAllowFileAccess());

        // A link on the ordering host stays in the web view (false), while any other https host is
        // handed to another app through a VIEW intent.
        assertFalse(open(client, web, "https://ordering.example/checkout"));
        assertTrue(open(client, web, "https://elsewhere.example/offer"));
        assertEquals("https://elsewhere.example/offer", shadowOf(list).getNextStartedActivity().getData().toString());
        // A mailto: link is opened as ACTION_VIEW with the address intact.
        assertTrue(open(client, web, "mailto:info@aurora.example"));
        Intent mail = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@aurora.example", mail.getData().toString());
        assertTrue(open(client, web, "intent://pay#Intent;scheme=pay;package=com.example.wallet;end"));
        assertEquals("The app needed is not installed.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        ComponentName wallet = new ComponentName("com.example.wallet", "com.example.wallet.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wallet);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wallet, launcher);
        assertTrue(open(client, web, "intent://pay#Intent;scheme=pay;package=com.example.wallet;end"));
        assertEquals(wallet, shadowOf(list).getNextStartedActivity().getComponent());

        // With checkActivities on, starting an intent that no activity resolves throws. The geo:
        // link is still reported as handled, and the failure shows as the second toast of the
        // test.
        shadowOf(app).checkActivities(true);
        assertTrue(open(client, web, "geo:44.429,26.104"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void noRestaurantsShowsTheRecommendPanelWhoseButtonSendsAnEmail() {
        // No sync has run, so there are no restaurants and the recommend panel is shown instead of
        // rows.
        RestaurantListActivity list = startList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_recommend_restaurant).getVisibility());
        list.findViewById(R.id.button_favorite_restaurant).performClick();
        Intent email = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The contact address is the first EXTRA_EMAIL entry, and the subject is fixed text.
        assertEquals("contact@mealportal.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Please add this restaurant", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void filterButtonOpensTheFilterDialogWhichOkCloses() {
        RestaurantListActivity list = startList();
        // the view with android:onClick="button_filter_onClick": after the map and the menu button
        ((ViewGroup) list.findViewById(R.id.layout_main_restaurant_list)).getChildAt(2).performClick();
        // The latest shown dialog is the one the filter click opened, and its OK button must
        // dismiss it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
