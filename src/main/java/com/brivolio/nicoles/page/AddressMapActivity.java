/*
 * Lets the user pick a location by moving a Google map under a pin fixed at the layout's center,
 * then saves the coordinate under that pin and starts a restaurant sync. onCreate requests the map
 * asynchronously, and onMapReady centers it on the stored location and swaps the skip option for
 * the save button and map-type toggle. A loaded callback then sets mMapLoaded, which the save and
 * map-type handlers check first. Sync results arrive as broadcasts that are received only between
 * onResume and onPause: success opens RestaurantListActivity in a fresh task, and an error shows a
 * retry dialog.
 */
package com.brivolio.nicoles.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantsApiHandler;
import com.brivolio.nicoles.dialogs.MyDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public class AddressMapActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Receives GET_RESTAURANTS_SUCCESS and moves on to the restaurant list.
     */
    private BroadcastReceiver mReceiverRestaurantsLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            restaurantsLoadingEndUI();
        }
    };

    /**
     * Receives GET_RESTAURANTS_ERROR and lets the user either retry or continue.
     */
    private BroadcastReceiver mReceiverConnectionError = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDialogConnection();
        }
    };

    /**
     * Null until onMapReady runs; it is read only by handlers that first check mMapLoaded, which
     * is set later than this field.
     */
    private GoogleMap mMap = null;
    private boolean mMapLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        setInitialStrings();

        // The map arrives later through onMapReady, so no map work can happen in onCreate.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.address_map_info);
        mapFragment.getMapAsync(this);

        TextView textViewTitle = findViewById(R.id.toolbarTitleTextView);
        TextView saveButton = findViewById(R.id.text_view_address_map_save);
        LinearLayout backButton = findViewById(R.id.toolbarBackIconView);
        ResourceMng resMng = ResourceMng.getInstance(this);

        textViewTitle.setText(resMng.getString(R.string.screen_map_choose_location, "screen_map_choose_location"));
        saveButton.setText(resMng.getString(R.string.screen_map_button_next, "screen_map_button_next"));

        // With the toolbar back icon hidden, the user leaves through onBackPressed, which reports
        // RESULT_CANCELED.
        backButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The overload that takes an export flag exists from API 33; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app, while older versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("GET_RESTAURANTS_SUCCESS");
            registerReceiver(mReceiverRestaurantsLoaded, filter, Context.RECEIVER_NOT_EXPORTED);

            IntentFilter filterError = new IntentFilter();
            filterError.addAction("GET_RESTAURANTS_ERROR");
            registerReceiver(mReceiverConnectionError, filterError, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("GET_RESTAURANTS_SUCCESS");
            registerReceiver(mReceiverRestaurantsLoaded, filter);

            IntentFilter filterError = new IntentFilter();
            filterError.addAction("GET_RESTAURANTS_ERROR");
            registerReceiver(mReceiverConnectionError, filterError);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so each receiver is registered once per resume;
        // broadcasts sent while the screen is paused are missed.
        unregisterReceiver(mReceiverRestaurantsLoaded);
        unregisterReceiver(mReceiverConnectionError);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng center = LocationDataHandler.Companion.instance(this).getLocation();

        // Zoom 17 (street level) applies only when both coordinates are nonzero; otherwise zoom 0
        // shows the whole world. For example, a stored (0, 0) or (51.5, 0.0) both give zoom 0.
        int zoom = 0;
        if (center.latitude != 0 && center.longitude != 0)
            zoom = 17;

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center , zoom));
        // This callback fires only after the map has finished rendering, which comes after
        // onMapReady; until then, taps on save, map or satellite are ignored.
        mMap.setOnMapLoadedCallback(() -> {
            mMapLoaded = true;
        });

        LinearLayout layoutPinSkip = findViewById(R.id.layout_pin_skip);
        TextView saveButton = findViewById(R.id.text_view_address_map_save);
        LinearLayout layoutSatellite = findViewById(R.id.layout_map_satellite);

        layoutPinSkip.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        layoutSatellite.setVisibility(View.VISIBLE);

        // Equal top and bottom padding of one action-bar height keeps the padded center at the
        // layout's vertical midpoint, which is the point later read back as the pin.
        int actionBarHeight = (int) getResources().getDimension(R.dimen.actionbar_height);
        mMap.setPadding(0, actionBarHeight, 0, actionBarHeight);
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation before the default handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public void button_address_map_done_onClick(View view) {
        if (mMapLoaded) {
            // Disabled so a repeat tap cannot start a second save and sync.
            view.setEnabled(false);
            RelativeLayout layoutAddressMap = findViewById(R.id.layout_address_map);
            // Centre of the map layout, where the pin is shown
            int centerX = (layoutAddressMap.getRight() - layoutAddressMap.getLeft()) / 2;
            // Sizes come from right minus left and bottom minus top, so a 1080 by 1920 layout
            // gives the point (540, 960); odd sizes round down.
            int centerY = (layoutAddressMap.getBottom() - layoutAddressMap.getTop()) / 2;

            // Converts that screen point to the map coordinate under the pin and stores it before
            // the sync starts.
            LatLng center = mMap.getProjection().fromScreenLocation(new Point(centerX, centerY));
            LocationDataHandler.Companion.instance(this).saveCurrent(center);

            restaurantsLoadingStartUI();
        }
    }

    /**
     * Shows the loading overlay with an endlessly repeating progress animation, then starts the
     * sync, whose result comes back through the receivers; nothing here hides the overlay again.
     */
    public void restaurantsLoadingStartUI() {
        ImageView imageViewProgress = findViewById(R.id.image_view_restaurant_list_progress_circle);
        LinearLayout layoutLoadingRestaurants = findViewById(R.id.layout_loading_restaurants);

        layoutLoadingRestaurants.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_indeterminate_anim);
        animation.setRepeatCount(Animation.INFINITE);
        imageViewProgress.startAnimation(animation);

        RestaurantsApiHandler.Companion.getInstance().sync(this);
    }

    public void restaurantsLoadingEndUI() {
        Intent intent = new Intent(this, RestaurantListActivity.class);
        // NEW_TASK with CLEAR_TASK makes the list the root of a new task and removes this screen
        // and those below it, so pressing back from the list cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        setResult(RESULT_OK);
        startActivity(intent);
        overridePendingTransition(R.anim.screen_next_to_left, R.anim.screen_current_to_left);
        finish();
    }

    /**
     * The button labels and actions are crossed: the OK button reads cancel and still goes on to
     * the restaurant list, while the cancel button reads retry and runs the sync again with the
     * overlay still showing.
     */
    public void showDialogConnection() {
        ResourceMng resMng = ResourceMng.getInstance(AddressMapActivity.this);
        MyDialog dialog = new MyDialog(AddressMapActivity.this, true);
        dialog.SetTitleText(resMng.getString(R.string.dialog_connection_title, "dialog_connection_title"));
        dialog.SetContentText(resMng.getString(R.string.dialog_connection_no_internet, "dialog_connection_no_internet"));

        MyDelegate cancelDelegate = new MyDelegate() {
            @Override
            public void execute(Object... params) {
                RestaurantsApiHandler.Companion.getInstance().sync(AddressMapActivity.this);
            }
        };
        MyDelegate okDelegate = new MyDelegate() {
            @Override
            public void execute(Object... params) {
                restaurantsLoadingEndUI();
            }
        };
        dialog.SetButtonOkText(resMng.getString(R.string.dialog_cancel, "dialog_cancel"));
        dialog.SetButtonCancelText(resMng.getString(R.string.dialog_retry, "dialog_retry"));
        dialog.SetCancelDelegate(cancelDelegate);
        dialog.SetOkDelegate(okDelegate);
        dialog.show();
    }

    /**
     * Skip behaves like save and passes the save button along, so that button is the one that gets
     * disabled.
     */
    public void layout_pin_skip_onClick(View view) {
        TextView textView = findViewById(R.id.text_view_address_map_save);
        button_address_map_done_onClick(textView);
    }

    /**
     * Shows satellite imagery and bolds its label; ignored until the map has rendered.
     */
    public void satellite_onClick(View view) {
        if (mMapLoaded) {
            TextView textViewSatellite = findViewById(R.id.text_view_satellite);
            TextView textViewMap = findViewById(R.id.text_view_map);

            textViewSatellite.setTypeface(null, Typeface.BOLD);
            textViewMap.setTypeface(null, Typeface.NORMAL);

            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }

    /**
     * Returns to the normal map type and mirrors satellite_onClick.
     */
    public void map_onClick(View view) {
        if (mMapLoaded) {
            TextView textViewSatellite = findViewById(R.id.text_view_satellite);
            TextView textViewMap = findViewById(R.id.text_view_map);

            textViewSatellite.setTypeface(null, Typeface.NORMAL);
            textViewMap.setTypeface(null, Typeface.BOLD);

            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * onCreate calls this and then overwrites the title and the save-button text, so those two
     * strings set here do not stay on screen.
     */
    private void setInitialStrings() {
        TextView textViewTitle = findViewById(R.id.toolbarTitleTextView);
        TextView textViewFindRestaurants = findViewById(R.id.text_view_find_restaurants);
        TextView textViewSkip = findViewById(R.id.text_view_address_map_skip);
        TextView textViewUseTraditional = findViewById(R.id.text_view_address_map_use_traditional);
        TextView textViewSave = findViewById(R.id.text_view_address_map_save);
        ResourceMng resMng = ResourceMng.getInstance(this);

        textViewTitle.setText(resMng.getString(R.string.screen_map_confirm_location, "screen_map_confirm_location"));
        textViewFindRestaurants.setText(resMng.getString(R.string.screen_restaurant_list_finding_restaurants, "screen_restaurant_list_finding_restaurants"));
        textViewSkip.setText(resMng.getString(R.string.screen_map_skip, "screen_map_skip"));
        textViewUseTraditional.setText(resMng.getString(R.string.screen_map_use_traditional, "screen_map_use_traditional"));
        textViewSave.setText(resMng.getString(R.string.screen_map_button_save, "screen_map_button_save"));

        TextView textViewSatellite = findViewById(R.id.text_view_satellite);
        TextView textViewMap = findViewById(R.id.text_view_map);
        textViewSatellite.setText(resMng.getString(R.string.screen_map_satellite, "screen_map_satellite"));
        textViewMap.setText(resMng.getString(R.string.screen_map_map, "screen_map_map"));
    }
}
