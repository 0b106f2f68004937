/*
 * Robolectric tests for ScanActivity, the start screen that obtains a location, syncs restaurants
 * and opens the list. The paths covered are the device location, a location that arrives late, a
 * typed address confirmed on AddressMapActivity, the first-run favourite dialog, failed syncs with
 * retry, the 460 update prompt, the language pack and a restaurant deep link. The helpers start
 * the screen with the main looper idled before drawing, wait for a started screen or for the nth
 * dialog of a type, and tap or read dialog views by id. Each test starts after
 * AppTestSupport.reset() and with the EULA marked accepted.
 */
package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.dialogs.AddressDialog;
import com.brivolio.nicoles.dialogs.MyDialog;
import com.brivolio.nicoles.dialogs.UpdateDialog;
import com.brivolio.nicoles.page.choosefavorites.ChooseFavoriteDialog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
        Utils.setHasAcceptedEula(app);
    }

    /**
     * Starts the scan screen and lets the main looper run before its first drawing, as Android does: a
     * cold JVM can take longer to draw it than the screen's 2-second decision timer.
     */
    private static ActivityController<ScanActivity> startScan(Intent intent) {
        // The lifecycle runs only up to resume here, so work queued on the main looper runs before
        // visible() is called.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, intent)
                .create().start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        return scan.visible();
    }

    /** Waits until the latest screen started is the given one, then forgets the screens started. */
    private static Intent assertOpened(Class<?> screen) {
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the intent queued, so the same intent is read after the wait. Clearing the
        // queue afterwards keeps it from matching the next assertOpened call.
        AppTestSupport.waitFor(() -> started.peekNextStartedActivity() != null
                && screen.getName().equals(started.peekNextStartedActivity().getComponent().getClassName()));
        Intent intent = started.peekNextStartedActivity();
        started.clearNextStartedActivities();
        return intent;
    }

    /** Waits until the count of shown dialogs of the type reaches the given one; returns the latest. */
    private static <T extends Dialog> T awaitDialog(Class<T> type, int count) {
        List<Dialog> shown = new ArrayList<>();
        AppTestSupport.waitFor(() -> {
            // The list is rebuilt on every poll from all dialogs shown so far, so count covers
            // dialogs of that type across the whole test. For example, awaitDialog(MyDialog.class,
            // 3) returns the third MyDialog.
            shown.clear();
            ShadowDialog.getShownDialogs().stream().filter(type::isInstance).forEach(shown::add);
            return shown.size() >= count;
        });
        return type.cast(shown.get(count - 1));
    }

    /** Once the map has loaded, taps Save on the map screen. */
    private static void saveOnMap(AddressMapActivity map) {
        // Idling lets the map finish loading, so Save is visible when it is checked and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View save = map.findViewById(R.id.text_view_address_map_save);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private RestaurantsDataHandler restaurants() {
        return RestaurantsDataHandler.Companion.getInstance(app);
    }

    @Test
    public void scanByDeviceLocationSavesItSyncsAndOpensTheList() {
        // With the favourite flag already set, no choose-favourite dialog appears and the scan
        // goes straight to the list, as the first-run test shows by contrast.
        Utils.SetUserChoseFavorite(app);
        AppTestSupport.giveLocation(44.4268, 26.1025);
        startScan(null);

        assertOpened(RestaurantListActivity.class);
        LatLng saved = LocationDataHandler.Companion.instance(app).getLocation();
        assertEquals(44.4268, saved.latitude, 1e-4);
        assertEquals(26.1025, saved.longitude, 1e-4);
        // The device position becomes the saved location, and the sync fills in four restaurants.
        assertEquals(4, restaurants().getRestaurants().size());
    }

    @Test
    public void aLocationArrivingAfterTheScanStartsIsUsedWithoutAskingForAnAddress() {
        Utils.SetUserChoseFavorite(app);
        AppTestSupport.giveLocation(44.4268, 26.1025);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location here = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Clearing the last known GPS fix makes the scan start without a location. The saved fix
        // is then delivered as an update, and the scan must use it rather than show the address
        // dialog.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // the location comes well within the screen's 2-second decision timer
        Robolectric.buildActivity(ScanActivity.class).create().start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).simulateLocation(here);

        assertOpened(RestaurantListActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(AddressDialog.class::isInstance));
    }

    @Test
    public void scanByTypedAddressGeocodesItAndSavesTheMapCentre() {
        Utils.SetUserChoseFavorite(app);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScanActivity scan = startScan(null).get();
        // GPS is enabled, but the permission request is answered as denied, and that path leads to
        // the address dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        AddressDialog dialog = awaitDialog(AddressDialog.class, 1);
        // OK with an empty address keeps the dialog open. Once text is entered, OK must lead to
        // AddressMapActivity started for a result with CHOOSE_LOCATION_MAP_REQUEST.
        click(dialog, R.id.button_dialog_ok);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_text_address_dialog_address)).setText("Calea Lunii 7, Portavera");
        click(dialog, R.id.button_dialog_ok);

        AppTestSupport.waitFor(() -> shadowOf(scan).peekNextStartedActivityForResult() != null
                && shadowOf(scan).peekNextStartedActivityForResult().requestCode == ScanActivity.CHOOSE_LOCATION_MAP_REQUEST);
        Intent map = assertOpened(AddressMapActivity.class);
        // The map screen is built from the intent the scan sent. Its Save stores the map centre,
        // 44.4190, 26.1150, and the scan then syncs and opens the list.
        saveOnMap(Robolectric.buildActivity(AddressMapActivity.class, map).setup().get());

        assertOpened(RestaurantListActivity.class);
        LatLng saved = LocationDataHandler.Companion.instance(app).getLocation();
        assertEquals(44.4190, saved.latitude, 1e-4);
        assertEquals(26.1150, saved.longitude, 1e-4);
        assertEquals(4, restaurants().getRestaurants().size());
    }

    /** Scrolls the choose-favourite list to the restaurant (null: "Other") and taps it. */
    private void chooseInDialog(int shown, String name) {
        ChooseFavoriteDialog dialog = awaitDialog(ChooseFavoriteDialog.class, shown);
        RecyclerView list = dialog.findViewById(R.id.chooseFavoriteRecyclerView);
        List<String> names = new ArrayList<>();
        // Adapter positions are the handler's restaurants followed by one null entry for Other.
        // indexOf(null) therefore gives the last position, which is 4 with four restaurants.
        restaurants().getRestaurants().forEach(restaurant -> names.add(restaurant.name));
        names.add(null);
        assertEquals(names.size(), list.getAdapter().getItemCount());
        int position = names.indexOf(name);
        list.scrollToPosition(position);
        // The row may not be laid out right after the scroll, so the test polls until a view
        // holder exists at that position.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        TextView title = item.findViewById(name == null ? R.id.itemChooseOtherTextView : R.id.itemChooseFavoriteName);
        assertEquals(name == null ? "Other" : name, title.getText().toString());
        item.performClick();
    }

    @Test
    public void firstRunFavouriteIsChosenInTheDialogOrSkippedWithOther() {
        AppTestSupport.giveLocation(44.4268, 26.1025);
        ActivityController<ScanActivity> first = startScan(null);
        // Choosing Other opens the list but sets no favourite and leaves the chosen flag off, so
        // the next scan shows the dialog again. Destroying the first screen keeps it out of the
        // second run.
        chooseInDialog(1, null);
        assertOpened(RestaurantListActivity.class);
        assertEquals(RestaurantsDataHandler.NO_ID, restaurants().getFavoriteRestaurantId());
        assertFalse(Utils.GetUserChoseFavorite(app));
        first.destroy();

        startScan(null);
        // a row bound to Harbor Grill (no delivery, no pickup) and recycled for Aurora shows both services
        RecyclerView list = awaitDialog(ChooseFavoriteDialog.class, 2).findViewById(R.id.chooseFavoriteRecyclerView);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Binding position 2 and then position 0 to one holder proves that binding sets the
        // service visibility for each row instead of keeping what the earlier row left.
        list.getAdapter().bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.itemChooseFavoriteDelivery).getVisibility());
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Aurora Pizzeria", ((TextView) row.itemView.findViewById(R.id.itemChooseFavoriteName)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.itemChooseFavoriteDelivery).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.itemChooseFavoritePickup).getVisibility());
        // Choosing Old Mill Bistro, id 4, stores it as favourite, sets the flag and moves it to
        // the front of the handler's list.
        chooseInDialog(2, "Old Mill Bistro");
        assertOpened(RestaurantListActivity.class);
        assertTrue(Utils.GetUserChoseFavorite(app));
        assertEquals(4, restaurants().getFavoriteRestaurantId());
        assertEquals(4, restaurants().getRestaurants().get(0).id);
    }

    @Test
    public void failedSyncShowsConnectionDialogsWhoseRetrySyncsAgain() {
        Utils.SetUserChoseFavorite(app);
        AppTestSupport.API.failPath("restaurant/");
        AppTestSupport.giveLocation(44.4268, 26.1025);
        // Every restaurant/ request now fails. The request count taken here lets the final check
        // count only this test's syncs.
        int before = AppTestSupport.API.requests().size();
        ActivityController<ScanActivity> scan = startScan(null);
        MyDialog dialog = awaitDialog(MyDialog.class, 1);
        assertEquals(app.getString(R.string.dialog_connection_title), text(dialog, R.id.text_view_dialog_title));
        assertEquals("Exit", text(dialog, R.id.button_dialog_ok));
        // On the connection dialog, OK reads Exit and cancel retries. The retry fails again and
        // brings a second dialog, whose OK finishes the scan.
        click(dialog, R.id.button_dialog_cancel);
        click(awaitDialog(MyDialog.class, 2), R.id.button_dialog_ok);
        assertTrue(scan.get().isFinishing());
        scan.destroy();

        // The map screen goes through the same pair of dialogs, but ends by opening the list. That
        // gives two failed syncs per screen, four in all.
        saveOnMap(Robolectric.buildActivity(AddressMapActivity.class).setup().get());
        dialog = awaitDialog(MyDialog.class, 3);
        assertEquals(app.getString(R.string.dialog_connection_title), text(dialog, R.id.text_view_dialog_title));
        click(dialog, R.id.button_dialog_cancel);
        click(awaitDialog(MyDialog.class, 4), R.id.button_dialog_ok);
        assertOpened(RestaurantListActivity.class);
        assertEquals(4, AppTestSupport.API.requests().stream().skip(before).filter(r -> r.contains("/restaurant/?")).count());
    }

    @Test
    public void http460ShowsTheUpdateDialog() {
        AppTestSupport.API.setMinClientVersion(20000);
        // the sync answers 460 (the language pack's answer may come before the screen listens)
        AppTestSupport.giveLocation(44.4268, 26.1025);
        startScan(null);

        UpdateDialog dialog = awaitDialog(UpdateDialog.class, 1);
        assertEquals(app.getString(R.string.screen_scan_app_update), text(dialog, R.id.text_view_dialog_title));
        assertEquals("Update", text(dialog, R.id.button_dialog_ok));
        click(dialog, R.id.button_dialog_ok);
        // The Update button opens the package's store page through a market: URI.
        assertEquals(Uri.parse("market://details?id=com.brivolio.nicoles"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void languagePackSavesTheDeviceLanguageFileAndStringsComeFromIt() {
        // The pt-BR device locale makes the scan fetch that language's pack and select pt-br.
        // Strings present in the pack come from it, while dialog_exit must still equal the app's
        // bundled string.
        startScan(null);

        ResourceMng strings = ResourceMng.getInstance(app);
        AppTestSupport.waitFor(() -> strings.getString(R.string.dialog_retry, "dialog_retry").equals("Tentar novamente"));
        assertEquals("pt-br", strings.getSelectedLanguageCode());
        assertEquals(app.getString(R.string.dialog_exit), strings.getString(R.string.dialog_exit, "dialog_exit"));
    }

    @Test
    public void deepLinkToARestaurantMakesItTheFavourite() {
        AppTestSupport.giveLocation(44.4268, 26.1025);
        // The path's last segment, 3, becomes the favourite and the first restaurant, and the
        // chosen flag is set. So no favourite dialog appears even though this test never set the
        // flag itself.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brivolio://open/restaurant/3"));
        startScan(link);

        assertOpened(RestaurantListActivity.class);
        assertTrue(Utils.GetUserChoseFavorite(app));
        assertEquals(3, restaurants().getFavoriteRestaurantId());
        assertEquals(3, restaurants().getRestaurants().get(0).id);
    }
}
