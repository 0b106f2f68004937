/*
 * Runs the launch screen: it sends users who have not accepted the EULA to EulaActivity, then
 * loads the language pack, finds the device location through Google Play services, and decides
 * between syncing restaurants and asking for an address. The decision can be triggered by the last
 * known location, a location update, the settings-check result or a delayed timer. The
 * mGetRestaurantsOrShowDialogDone flag makes only the first of these count until the map screen is
 * cancelled. Three runtime broadcast receivers then react to success, connection-error and
 * update-needed actions, and the success action leads on to RestaurantListActivity.
 */
package com.brivolio.nicoles.page;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.data.ApiHandler;
import com.brivolio.nicoles.data.LanguageApiHandler;
import com.brivolio.nicoles.data.LocationApiHandler;
import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantsApiHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.data.models.LanguageModel;
import com.brivolio.nicoles.dialogs.AddressDialog;
import com.brivolio.nicoles.dialogs.MyDialog;
import com.brivolio.nicoles.dialogs.UpdateDialog;
import com.brivolio.nicoles.page.choosefavorites.ChooseFavoriteDialog;
import com.brivolio.nicoles.restaurant.RestaurantDB;
import com.brivolio.nicoles.services.CheckRestaurantsStatusService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;

import io.branch.referral.Branch;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Implements the Play services client callbacks, the location listener and the settings-result
 * callback itself, so configureAndStartLocation passes this instance to the client, to location
 * updates and to the settings check.
 */
public class ScanActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {

    /**
     * Request code for the system location-settings resolution dialog started in onResult and
     * matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code for AddressMapActivity; a RESULT_OK result finishes this screen and
     * RESULT_CANCELED restarts the location flow.
     */
    public static final int CHOOSE_LOCATION_MAP_REQUEST = 1001;
    /**
     * Permission request code; onRequestPermissionsResult passes any other code to the superclass.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Stays null until configureAndStartLocation runs, so the lifecycle methods check it before
     * disconnecting.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Each startTimeoutToDecision call replaces this reference, so only the latest timer can be
     * cancelled later.
     */
    private Timer timerToDecision = null;

    /**
     * Handles the GET_RESTAURANTS_SUCCESS action registered in onCreate.
     */
    private BroadcastReceiver mReceiverRestaurantsLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            goToRestaurantList();
        }
    };

    /**
     * Handles GET_RESTAURANTS_ERROR by showing the exit/retry dialog; retry calls syncRestaurants
     * again with the location already saved, without going back through location lookup.
     */
    private BroadcastReceiver mReceiverConnectionError = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyDelegate retryDelegate = new MyDelegate() {
                @Override
                public void execute(Object... args) {
                    syncRestaurants();
                }
            };

            showDialog(mResMng.getString(R.string.dialog_connection_title, "dialog_connection_title"),
                    mResMng.getString(R.string.dialog_connection_no_internet, "dialog_connection_no_internet"),
                    retryDelegate);
        }
    };

    /**
     * Handles APP_NEEDS_UPDATE with a dialog whose OK button opens this app's store listing.
     */
    private BroadcastReceiver mReceiverAppNeedsUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpdateDialog dialog = new UpdateDialog(context);
            dialog.SetTitleText(mResMng.getString(R.string.screen_scan_app_update, "screen_scan_app_update"));
            dialog.SetContentText(mResMng.getString(R.string.screen_scan_app_update_content, "screen_scan_app_update_content"));
            MyDelegate updateDelegate = new MyDelegate() {
                @Override
                public void execute(Object... args) {
                    // Tries the store app's URI scheme first and falls back to the web listing
                    // when no activity can handle it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivolio.nicoles")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.brivolio.nicoles")));
                    }
                }
            };
            dialog.SetButtonOkText("Update");
            dialog.SetOkDelegate(updateDelegate);
            dialog.show();
        }
    };

    /**
     * Holds the latest known fix, or null; a null value at decision time sends the user to the
     * address dialog instead of a sync.
     */
    public Location mCurrentLocation = null;
    private LocationRequest mLocationRequest = null;
    /**
     * Reflects whether the GPS or network provider was on when scanning started; the decision
     * timer acts only while this is true, and onActivityResult forces it true after the settings
     * dialog returns.
     */
    boolean mLocationEnabled = true;
    /**
     * Set just before the settings resolution dialog is launched; from then on onConnected no
     * longer decides from the last location, so the decision waits for onLocationChanged or the
     * timer.
     */
    private boolean mUserEnablesLocationSettings = false;
    /**
     * Makes the first decision the only one; later calls passing false are ignored until a
     * cancelled map result resets it.
     */
    private boolean mGetRestaurantsOrShowDialogDone = false;
    /**
     * Collects the language and geocoding subscriptions so onDestroy can dispose all of them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Created on first use and reused, so repeated decisions show the same dialog instead of
     * stacking new ones.
     */
    private AddressDialog addressDialog = null;

    /**
     * Set when onCreate leaves early for the EULA; onDestroy then skips teardown, because no
     * receivers were registered and no timer was started.
     */
    private boolean skipOnDestroyOverride = false;

    private boolean hasAcceptedEula() {
        return Utils.getHasAcceptedEula(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras may be null, and a missing flag counts as false.
        boolean startedFromTestOnly = getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("STARTED_FROM_TEST_ONLY", false);

        // Redirects before setContentView and returns, so nothing below runs for a first-time
        // user.
        if (!hasAcceptedEula() && !startedFromTestOnly) {
            skipOnDestroyOverride = true;
            startActivity(new Intent(this, EulaActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_scan);
        setInitialStrings();
        downloadSelectedLanguage();

        // In a test start the spinner is hidden and initScreen is skipped, so no permission,
        // location or timer work begins from here.
        if (startedFromTestOnly) {
            findViewById(R.id.image_view_scan_progress_circle).setVisibility(View.GONE);
        } else {
            initScreen();
        }

        // Registers the receivers only when the activity is not already finishing; onDestroy
        // unregisters all three.
        if (!isFinishing()) {
            startService(new Intent(this, CheckRestaurantsStatusService.class));
            // From Android 13 on, runtime receivers must declare whether they are exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentFilter restaurantsLoadedFilter = new IntentFilter();
                restaurantsLoadedFilter.addAction("GET_RESTAURANTS_SUCCESS");
                registerReceiver(mReceiverRestaurantsLoaded, restaurantsLoadedFilter, RECEIVER_NOT_EXPORTED);

                IntentFilter connectionErrorFilter = new IntentFilter();
                connectionErrorFilter.addAction("GET_RESTAURANTS_ERROR");
                registerReceiver(mReceiverConnectionError, connectionErrorFilter, RECEIVER_NOT_EXPORTED);

                IntentFilter appNeedsUpdateFilter = new IntentFilter();
                appNeedsUpdateFilter.addAction("APP_NEEDS_UPDATE");
                registerReceiver(mReceiverAppNeedsUpdate, appNeedsUpdateFilter, RECEIVER_NOT_EXPORTED);
            } else {
                IntentFilter restaurantsLoadedFilter = new IntentFilter();
                restaurantsLoadedFilter.addAction("GET_RESTAURANTS_SUCCESS");
                registerReceiver(mReceiverRestaurantsLoaded, restaurantsLoadedFilter);

                IntentFilter connectionErrorFilter = new IntentFilter();
                connectionErrorFilter.addAction("GET_RESTAURANTS_ERROR");
                registerReceiver(mReceiverConnectionError, connectionErrorFilter);

                IntentFilter appNeedsUpdateFilter = new IntentFilter();
                appNeedsUpdateFilter.addAction("APP_NEEDS_UPDATE");
                registerReceiver(mReceiverAppNeedsUpdate, appNeedsUpdateFilter);
            }
        }
    }

    /**
     * Needs Play services: when they are available it scans if fine location is granted and asks
     * for it otherwise; when they are missing it shows the library's resolution dialog if the
     * error is resolvable, and otherwise starts nothing further.
     */
    private void initScreen() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result == ConnectionResult.SUCCESS) {
            boolean isAllowed = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (isAllowed) {
                startScanning();
            } else {
                requestLocationPermission();
            }
        } else {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000).show();
            }
        }
    }

    /**
     * Starts location lookup and a 2000 ms timer, so a decision still happens if no fix arrives
     * within two seconds.
     */
    private void startScanning() {
        configureAndStartLocation();
        startTimeoutToDecision(2000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Initialises a Branch session with the launch URI; a deep link path is split on "/" and
        // element 1 is taken as the restaurant id, so "restaurant/42" gives ["restaurant","42"]
        // and marks 42 as the favorite, counting as the user's choice.
        Branch.sessionBuilder(this).withCallback((referringParams, error) -> {
            if (error == null) {
                try {
                    long restaurantId = Long.parseLong(referringParams.getString("$deeplink_path").split("/")[1]);

                    RestaurantsDataHandler rdh = RestaurantsDataHandler.Companion.getInstance(this);
                    rdh.setFavoriteRestaurant(restaurantId);
                    Utils.SetUserChoseFavorite(this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).withData(this.getIntent().getData()).init();
    }

    @Override
    protected void onStop() {
        // Disconnecting stops updates tied to the client; onActivityResult reconnects it when the
        // settings flow resumes.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        // The settings resolution dialog pauses this activity, so the client is disconnected while
        // it is shown.
        if(mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    /**
     * java.util.Timer runs its task on a background thread, hence runOnUiThread; the task decides
     * only when location is enabled, because with providers off the settings-check result makes
     * the decision instead.
     */
    public void startTimeoutToDecision(long delayMilliseconds) {
        timerToDecision = new Timer();
        timerToDecision.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mLocationEnabled) {
                        getRestaurantsOrShowDialog(false);
                    }
                });
            }
        }, delayMilliseconds);
    }

    private void configureAndStartLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location counts as enabled if either the GPS or the network provider is on.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mLocationEnabled = true;
        } else {
            mLocationEnabled = false;
        }

        // Same test-run check as in onCreate; the spinner animation only runs in normal starts.
        if (!(getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("STARTED_FROM_TEST_ONLY", false))) {
            ImageView progressBar = findViewById(R.id.image_view_scan_progress_circle);
            Animation rotationAnim = AnimationUtils.loadAnimation(this,
                    R.anim.progress_indeterminate_anim);
            rotationAnim.setRepeatCount(Animation.INFINITE);
            progressBar.startAnimation(rotationAnim);
        }

        // Asks for high-accuracy fixes about every 1000 ms once onConnected starts the updates.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // Connection is asynchronous; onConnected continues the flow once it succeeds.
        mGoogleApiClient.connect();

        // With both providers off, asks the settings API whether the user can enable them;
        // onResult receives the answer.
        if (mGoogleApiClient != null && !mLocationEnabled) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                    .checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(this);
        }
    }

    /**
     * wasLoading true bypasses the once-only guard, though every call in this class passes false;
     * with a location the fix is saved and a sync starts, otherwise the address dialog opens.
     */
    public void getRestaurantsOrShowDialog(Boolean wasLoading) {
        if (!mGetRestaurantsOrShowDialogDone || wasLoading) {
            mGetRestaurantsOrShowDialogDone = true;
            if (mCurrentLocation != null) {
                saveCurrentLocation();
                syncRestaurants();
            } else {
                showAddressChooseDialog();
            }
        }
    }

    /**
     * Also used as the retry action of the connection-error dialog.
     */
    private void syncRestaurants() {
        RestaurantsApiHandler.Companion.getInstance().sync(this);
    }

    private void showAddressChooseDialog() {
        // Posts to the UI thread and does nothing if the activity is already finishing.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (addressDialog == null) {
                    addressDialog = new AddressDialog(this);
                    MyDelegate addressCallback = new MyDelegate() {
                        @Override
                        public void execute(Object... args) {
                            // args[0] is taken as the typed address; it is geocoded, saved as the
                            // current location, and then AddressMapActivity opens under
                            // CHOOSE_LOCATION_MAP_REQUEST for the user to confirm.
                            if (args != null) {
                                LocationDataHandler ldh = LocationDataHandler.Companion.instance(ScanActivity.this);
                                String address = (String) args[0];
                                compositeDisposable.add(new LocationApiHandler().getLocationInfo(address)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((latLng) -> {
                                            ldh.saveCurrent(latLng);
                                            Intent intent = new Intent(ScanActivity.this, AddressMapActivity.class);
                                            startActivityForResult(intent, CHOOSE_LOCATION_MAP_REQUEST);
                                        }, (error) -> {
                                            // Geocoding failures go to the shared error handler,
                                            // tagged with "AddressDialog", and the map is not
                                            // opened.
                                            ApiHandler.Companion.getApiHandlerInstance().handleCommonError(ScanActivity.this,
                                                    error,
                                                    "AddressDialog",
                                                    "error",
                                                    true);
                                        }));
                            }
                        }
                    };
                    addressDialog.setOkClickListener(addressCallback);
                }

                // Keeps a second decision from calling show on a dialog that is already visible.
                if (!addressDialog.isShowing()) {
                    addressDialog.show();
                }
            }
        });
    }

    /**
     * The OK button is labelled exit and finishes the activity; the cancel button is labelled
     * retry and runs retryDelegate.
     */
    private void showDialog(String title, String text, MyDelegate retryDelegate) {

        runOnUiThread(() -> {
            MyDialog dialog = new MyDialog(this, true);
            dialog.SetTitleText(title);
            dialog.SetContentText(text);

            MyDelegate generalDelegate = new MyDelegate() {
                @Override
                public void execute(Object... args) {
                    finish();
                }
            };

            dialog.SetButtonOkText(mResMng.getString(R.string.dialog_exit, "dialog_exit"));
            dialog.SetButtonCancelText(mResMng.getString(R.string.dialog_retry, "dialog_retry"));
            dialog.SetCancelDelegate(retryDelegate);
            dialog.SetOkDelegate(generalDelegate);

            dialog.show();
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        getRestaurantsOrShowDialog(false);
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(task -> {
                // A failed task is treated like having no last location.
                mCurrentLocation = task.isSuccessful() ? task.getResult() : null;
                // Checks the connection again because onPause may have disconnected the client
                // while the task was pending.
                if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                }
                // Without a last location, wait for an update or the decision timer
                if (mLocationEnabled && !mUserEnablesLocationSettings && mCurrentLocation != null) {
                    getRestaurantsOrShowDialog(false);
                }
            });
        }
    }

    /**
     * Asks only for fine location; onRequestPermissionsResult continues the flow.
     */
    public void requestLocationPermission() {
        requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        startScanning();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mLocationEnabled is forced true so the new timer can decide, whatever the dialog's
        // outcome.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            mLocationEnabled = true;
            if (resultCode == RESULT_OK) {
                // Cancels the earlier timer and allows 5000 ms for a fix now that providers were
                // just turned on; the client is reconnected because onPause disconnected it while
                // the dialog was showing.
                if (timerToDecision != null) {
                    timerToDecision.cancel();
                }
                startTimeoutToDecision(5000);
                if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()){
                    mGoogleApiClient.connect();
                }
            } else {
                // If the user declined, the decision is made at once with whatever location is
                // known, usually none, which opens the address dialog.
                getRestaurantsOrShowDialog(false);
            }
        } else if (requestCode == CHOOSE_LOCATION_MAP_REQUEST) {
            // A confirmed address on the map ends this screen; a cancelled map resets the guard
            // and runs the whole permission and location flow again.
            if (resultCode == RESULT_OK) {
                finish();
            } else
            if (resultCode == RESULT_CANCELED) {
                mGetRestaurantsOrShowDialogDone = false;
                initScreen();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) { }

    /**
     * Neither callback acts; if the client never connects, the timer decision with a null location
     * leads to the address dialog.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // Any status other than RESOLUTION_REQUIRED decides immediately, because the timer will
        // not act while mLocationEnabled is false.
        if (status.getStatusCode() != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            getRestaurantsOrShowDialog(false);
        } else {
            try {
                // Set before launching so that onConnected no longer decides from a stale last
                // location.
                mUserEnablesLocationSettings = true;
                status.startResolutionForResult(ScanActivity.this, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException e) {
                // Ignore the error.
            }
        }
    }

    /**
     * Shows a non-cancelable favorite chooser only when no favorite was chosen, the restaurant
     * list is not empty and Utils.isWLA is false; either way it opens RestaurantListActivity.
     */
    private void goToRestaurantList() {
        RestaurantsDataHandler restaurantsDataHandler = RestaurantsDataHandler.Companion.getInstance(this);
        if (!Utils.GetUserChoseFavorite(this) && restaurantsDataHandler.getRestaurants().size() > 0 && !Utils.isWLA(this)) {
            MyDelegate chooseFavoriteDelegate = new MyDelegate() {
                @Override
                public void execute(Object... args) {
                    RestaurantDB chosenRestaurant = null;
                    // A null args or a null first element skips saving a favorite but still
                    // navigates.
                    if (args != null) {
                        chosenRestaurant = (RestaurantDB)args[0];
                    }

                    if (chosenRestaurant != null) {
                        restaurantsDataHandler.setFavoriteRestaurant(chosenRestaurant);
                        Utils.SetUserChoseFavorite(ScanActivity.this);
                    }

                    Intent intent = new Intent(ScanActivity.this, RestaurantListActivity.class);
                    // Passes SHOW_CURRENT_LOCATION_ON_MAP through from the launch intent,
                    // defaulting to true.
                    intent.putExtra("SHOW_CURRENT_LOCATION_ON_MAP",
                            getIntent().getBooleanExtra("SHOW_CURRENT_LOCATION_ON_MAP", true));
                    // NEW_TASK with CLEAR_TASK makes the list the only activity in the task, so
                    // Back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.screen_next_to_left, R.anim.screen_current_to_left);
                    finish();
                }
            };

            ChooseFavoriteDialog dialog = new ChooseFavoriteDialog(this, true);
            dialog.setCancelable(false);
            dialog.setChooseDelegate(chooseFavoriteDelegate);
            dialog.show();
        } else {
            Intent intent = new Intent(this, RestaurantListActivity.class);
            intent.putExtra("SHOW_CURRENT_LOCATION_ON_MAP",
                    getIntent().getBooleanExtra("SHOW_CURRENT_LOCATION_ON_MAP", true));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.screen_next_to_left, R.anim.screen_current_to_left);
            finish();
        }
    }

    /**
     * Falls back to zero coordinates when no fix is held; the only caller checks for a location
     * first.
     */
    private void saveCurrentLocation() {
        double latitude = 0;
        double longitude = 0;
        if (mCurrentLocation != null) {
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        LocationDataHandler.Companion.instance(ScanActivity.this).saveCurrent(latLng);
    }

    private void setInitialStrings() {
        TextView textViewEnjoy = findViewById(R.id.text_view_enjoy);
        TextView textViewRestaurantYouLove = findViewById(R.id.text_view_rest_you_love);
        // When Utils.isWLA is true the slogan comes from the app's own string resources and the
        // second line is hidden; otherwise both lines come from mResMng.
        if (Utils.isWLA(this)) {
            textViewEnjoy.setText(getResources().getString(R.string.launch_screen_first_slogan).toUpperCase());
            textViewRestaurantYouLove.setVisibility(View.GONE);
        } else {
            textViewEnjoy.setText(mResMng.getString(R.string.launch_screen_first_line, "launch_screen_first_line").toUpperCase());
            textViewRestaurantYouLove.setText(mResMng.getString(R.string.launch_screen_second_line, "launch_screen_second_line"));
        }
    }

    private void downloadSelectedLanguage() {
        // Fetches the list of available language packs; failures are only passed to the shared
        // error handler.
        compositeDisposable.add(new LanguageApiHandler()
                .getLanguagePack()
                .subscribe(this::getLanguagePackSuccess,
                        this::getLanguagePackError)
        );
    }

    private void getLanguagePackError(Throwable throwable) {
        ApiHandler.Companion.getApiHandlerInstance().handleCommonError(this,
                throwable,
                "ScanActivity",
                "DownloadSelectedLanguage",
                false);
    }

    private void getLanguagePackSuccess(List<LanguageModel> languages) {
        ResourceMng rm = ResourceMng.getInstance(this);
        String languageCode = rm.getSelectedLanguageCode();
        // "NO_L" is the code for no saved selection; the device locale then supplies the code,
        // lowercased, and only pt-BR, zh-TW and es-MX keep a region suffix, so a Brazilian device
        // gives "pt-br" while a Portuguese one gives "pt".
        if (languageCode.contentEquals("NO_L")) {
            Locale locale = Locale.getDefault();
            languageCode = locale.getLanguage().toLowerCase();
            String countryCode = locale.getCountry().toLowerCase();
            if ( (   languageCode.contentEquals("pt")
                         && countryCode.contentEquals("br"))
                    || (   languageCode.contentEquals("zh")
                               && countryCode.contentEquals("tw"))
                    || (   languageCode.contentEquals("es")
                               && countryCode.contentEquals("mx"))) {
                languageCode = languageCode + "-" + countryCode;
            }
        }

        // Downloads only the first pack whose code matches; with no match nothing is saved and the
        // current texts stay.
        for (int i = 0; i < languages.size(); i++) {
            LanguageModel model = languages.get(i);
            if (model.getLanguageCode().contentEquals(languageCode)) {
                compositeDisposable.add(new LanguageApiHandler().getSpecificLanguage(model.getLanguageUrl())
                        .map((body) -> {
                            rm.saveSelectedLanguage(
                                    model.getLanguageCode(),
                                    model.getName(),
                                    model.getId(),
                                    model.getAppVersion(),
                                    model.getLanguageUrl());

                            rm.saveLanguage(model.getLanguageCode(), body.string());
                            return true;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((b) -> {},
                                (error) -> {
                                    ApiHandler.Companion.getApiHandlerInstance().handleCommonError(this,
                                            error,
                                            "ScanActivity",
                                            "getSpecificLanguage",
                                            false);
                                }));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (skipOnDestroyOverride) {
            super.onDestroy();
            return;
        }

        // Disposing first stops any pending language or geocoding callbacks from reaching the
        // destroyed activity; cancelling the timer prevents a late decision.
        compositeDisposable.dispose();
        if(timerToDecision != null) {
            timerToDecision.cancel();
        }
        unregisterReceiver(mReceiverConnectionError);
        unregisterReceiver(mReceiverAppNeedsUpdate);
        unregisterReceiver(mReceiverRestaurantsLoaded);

        super.onDestroy();
    }
}
