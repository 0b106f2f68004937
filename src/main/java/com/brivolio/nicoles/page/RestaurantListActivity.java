/*
 * Shows a map with the user's position and nearby restaurants, a list of restaurants sorted by
 * distance, a settings drawer that slides in from the left, and a web view that opens the selected
 * restaurant's ordering page. Restaurant data and the current selection come from
 * restaurantsDataHandler. onMapReady picks the first selection, preferring the favorite over the
 * first restaurant, and registers a RESTAURANT_SELECTED event. That event and marker clicks both
 * lead to locationChanged, which redraws every marker and moves the camera. goToNextScreen builds
 * the ordering URL and stores its host in mOrderingHost, which the WebViewClient checks to decide
 * which links stay inside the web view. showWebView and hideWebView switch the web view on and
 * off, and the back key steps through web history before leaving the screen.
 */
package com.brivolio.nicoles.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivolio.nicoles.BrivoLioApp;
import com.brivolio.nicoles.MarkerTitleAdapter;
import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.RestaurantWebViewInterface;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.dialogs.FilterDialog;
import com.brivolio.nicoles.events.Event;
import com.brivolio.nicoles.events.EventMng;
import com.brivolio.nicoles.events.MyEvent;
import com.brivolio.nicoles.page.address.AddressWebViewActivity;
import com.brivolio.nicoles.page.profile.ProfileWebViewActivity;
import com.brivolio.nicoles.restaurant.RestaurantDB;
import com.brivolio.nicoles.views.WLChainRestaurantItemView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity behind the restaurant map and ordering screen. Before mMap and the pin bitmaps are
 * used, the map must be ready (onMapReady), because locationChanged and the marker listener depend
 * on both.
 */
public class RestaurantListActivity extends BaseActivity implements OnMapReadyCallback
{
    //Permission request code
    private static final int REQUEST_CODE_ASK_PERMISSIONS   = 123;

    /**
     * Left offset of the main layout, last set by onDrawerSlide. The layout-change listener in
     * configureDrawer applies it again, so a relayout while the drawer is open does not snap the
     * main content back to x = 0.
     */
    private int                     mDrawerLayoutMain_Left          = 0;
    private DrawerLayout            mDrawerLayout                   = null;
    private RelativeLayout          mDrawerLeft                     = null;
    private WebView                 mContentWebView                 = null;
    private RestaurantWebViewInterface mRestaurantWebInterface      = null;
    /**
     * Host of the last ordering URL loaded by goToNextScreen. While it is null, no network URL
     * passes the host check in shouldOverrideUrlLoading, so only data: URLs stay in the web view.
     */
    private String                     mOrderingHost                = null;

    private GoogleMap               mMap                            = null;
    /**
     * Red marks the current location. Green marks the selected restaurant, and also every
     * restaurant in WLA mode when there is more than one. Grey marks other restaurants. All three
     * are assigned only in onMapReady.
     */
    private BitmapDescriptor        redPinBitmap;
    private BitmapDescriptor        greenPinBitmap;
    private BitmapDescriptor        greyPinBitmap;

    /**
     * Marker of the selected restaurant. locationChanged replaces it on every redraw, and the
     * click listener uses it to grey out the previous selection before the new one turns green.
     */
    private Marker                  selectedRestaurantMarker        = null;
    /**
     * Created and registered in onMapReady, so the delegate only runs after mMap has been
     * assigned.
     */
    private MyEvent restaurantSelectedChangedEvent                  = null;
    private RestaurantsDataHandler  restaurantsDataHandler          = null;
    private static final int        FAVORITE_ACTIVITY_REQUEST           = 10;
    /**
     * Result code that onActivityResult takes as a request to close the drawer and load the
     * selected restaurant's ordering page.
     */
    public static final int         FAVORITE_ACTIVITY_RESULT_GO_TO_RESTAURANT = 11;

    /**
     * Marker clicks select a restaurant. Returning false in every branch lets the map carry out
     * its default click behaviour as well.
     */
    private final GoogleMap.OnMarkerClickListener markerClickListener   = marker ->
    {
        // The current-location marker gets no tag in locationChanged, so clicking it changes
        // nothing.
        if (marker.getTag() == null)
        {
            return false;
        }

        // Tags hold the restaurant id set in locationChanged, and here they are resolved back to
        // the stored restaurant. An id the handler no longer knows is ignored.
        RestaurantDB restaurant = restaurantsDataHandler.getRestaurantById((Long) marker.getTag());

        if (restaurant == null)
        {
            return false;
        }

        // Only the icons are swapped here. The previous selection turns grey, the clicked marker
        // turns green, and the field then points at the clicked marker.
        selectedRestaurantMarker.setIcon(greyPinBitmap);
        marker.setIcon(greenPinBitmap);
        selectedRestaurantMarker = marker;

        restaurantsDataHandler.setSelectedRestaurant(restaurant);

        // In WLA mode with more than one restaurant, the whole map is redrawn and the camera
        // refitted around the new selection. Otherwise the camera is not moved by this listener.
        if (Utils.isWLA(this) && restaurantsDataHandler.getRestaurants().size() > 1)
        {
            locationChanged();
        }

        return false;
    };

    //Android delegates
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before configureDrawer and setOnClickListeners, because
        // both look up views in this layout.
        setContentView(R.layout.activity_restaurant_list);

        //Configure the drawer
        configureDrawer();
        setOnClickListeners();

        //Get a restaurants handler
        restaurantsDataHandler = RestaurantsDataHandler.Companion.getInstance(this);

        //Configure Map
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_restaurant_list_info);
        // Map setup continues asynchronously in onMapReady. Until then, mMap stays null.
        mapFragment.getMapAsync(this);

        Button buttonFavoriteRestaurant = findViewById(R.id.button_favorite_restaurant);
        TextView textViewFavoriteRestaurant = findViewById(R.id.text_view_favorite_restaurant);
        textViewFavoriteRestaurant.setText(mResMng.getString(R.string.screen_restaurant_list_no_restaurants,
                                                             "screen_restaurant_list_no_restaurants"));
        buttonFavoriteRestaurant.setText(mResMng.getString(R.string.screen_restaurant_list_reccomend_restaurant,
                                                           "screen_restaurant_list_reccomend_restaurant"));

        // Opens an email composer. The "message/rfc822" type limits the chooser to apps that
        // handle email. If no app can take the intent, ActivityNotFoundException is caught and a
        // toast is shown instead.
        buttonFavoriteRestaurant.setOnClickListener( view ->
        {
            Intent intentEmail = new Intent(Intent.ACTION_SEND);
            intentEmail.setType("message/rfc822");
            intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mealportal.example"});
            intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Please add this restaurant");
            intentEmail.putExtra(Intent.EXTRA_TEXT, "Dear MealPortal team, \n \n" +
                                                    "Can you please add this restaurant: \n");

            try
            {
                startActivity(intentEmail);
            } catch (ActivityNotFoundException e)
            {
                Toast.makeText (this, mResMng.getString(R.string.screen_feedback_no_email_clients,
                                                        "screen_feedback_no_email_clients"),
                                Toast.LENGTH_SHORT).show();
            }
        });

        // The recommend-restaurant panel appears only when all three hold: there are no
        // restaurants, there is no favorite, and the app is not in WLA mode.
        if (restaurantsDataHandler.getRestaurants().size() == 0 && restaurantsDataHandler.getFavoriteRestaurant() == null &&
            Utils.isWLA(this) == false)
        {
            RelativeLayout layoutRecommendRestaurant = findViewById(R.id.layout_recommend_restaurant);
            layoutRecommendRestaurant.setVisibility(View.VISIBLE);
        }

        mContentWebView = findViewById(R.id.web_view_content);

        WebSettings webSettings = mContentWebView.getSettings();
        // JavaScript and DOM storage are turned on for the ordering pages. File access stays off,
        // so pages cannot read local files through file: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //Add the native interface for the web content
        mRestaurantWebInterface = new RestaurantWebViewInterface(this);
        // Every page loaded in this web view can call the bridge under the name
        // restaurantNativeInterface. That is why shouldOverrideUrlLoading keeps other hosts out of
        // the web view.
        mContentWebView.addJavascriptInterface(mRestaurantWebInterface, "restaurantNativeInterface");

        mContentWebView.setWebViewClient(new WebViewClient()
        {
            // Returns false, so the web view loads the URL itself, only for http(s) links whose
            // host equals mOrderingHost (ignoring case) and for data: URLs. Every other URL is
            // handled by an app launch or an external view, and the method returns true so the web
            // view never loads it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                String url = request.getUrl().toString();
                Uri uri = request.getUrl();

                // Only the ordering site stays in the web view with the native interface; other sites open outside
                if ((URLUtil.isNetworkUrl(url) && mOrderingHost != null && mOrderingHost.equalsIgnoreCase(uri.getHost()))
                    || URLUtil.isDataUrl(url))
                {
                    return false;
                }

                // For intent: URIs, only the package name is taken from the fragment, and that app
                // is started through its launcher intent. If no package can be found, nothing
                // happens and the URL is still consumed.
                if (uri.getScheme().equals("intent"))
                {
                    // Custom URL handling protocol
                    String packageName = getAppPackageFromUri(uri);

                    if (packageName != null)
                    {
                        // getLaunchIntentForPackage returns null when the app is not installed or
                        // has no launchable activity. In that case a toast is shown instead.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

                        if(intent != null)
                        {
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(RestaurantListActivity.this,
                                           mResMng.getString(R.string.other_app_not_installed,
                                                             "other_app_not_installed"),
                                           Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else
                {
                    try
                    {
                        // Any other scheme, for example an http link on another host, is passed to
                        // the system as a BROWSABLE view intent in a new task. Any exception while
                        // starting it leads to the "not installed" toast.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(RestaurantListActivity.this,
                                       mResMng.getString(R.string.other_app_not_installed,
                                                         "other_app_not_installed"),
                                       Toast.LENGTH_SHORT).show();
                    }
                }

                return true;
            }
        });
    }

    /**
     * Gets the package name from an intent: URI fragment. For example, the fragment
     * "Intent;scheme=x;package=com.example.app;end" yields "com.example.app". The lazy match stops
     * at the first ';'. It returns null when there is no fragment, or when "package=" is not
     * followed by a ';'.
     */
    private String getAppPackageFromUri(Uri uri)
    {
        String fragment = uri.getFragment();
        if (fragment == null)
        {
            return null;
        }

        Pattern pattern = Pattern.compile("package=(.*?);");
        Matcher matcher = pattern.matcher(fragment);
        if (matcher.find())
        {
            return matcher.group(1);
        }

        return null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Stores the map for locationChanged and turns off the built-in zoom buttons and map
        // toolbar.
        mMap = googleMap;
        mMap.getUiSettings ().setZoomControlsEnabled(false);
        mMap.getUiSettings ().setMapToolbarEnabled (false);

        //Set map adapter
        mMap.setInfoWindowAdapter(new MarkerTitleAdapter(getLayoutInflater()));
        // The listener is attached here rather than in onCreate because it needs the map, and the
        // pins it swaps are created just below.
        mMap.setOnMarkerClickListener(markerClickListener);

        //Initialize pin images
        greyPinBitmap  = BitmapDescriptorFactory.fromResource(R.drawable.pin_grey_48);
        greenPinBitmap = BitmapDescriptorFactory.fromResource(R.drawable.pin_green_48);
        redPinBitmap   = BitmapDescriptorFactory.fromResource(R.drawable.pin_red_48);

        //Get display details for pin placement
        Display display = getWindowManager().getDefaultDisplay();
        Point size      = new Point();
        display.getSize(size);

        int mapWidth        = size.x;
        int mapHeight       = size.y;
        // Padding comes from the display size. For a 1080 x 1920 display, the horizontal padding
        // is (int)(1080 / 2.5) = 432 and the vertical padding is 960. setPadding takes left, top,
        // right, bottom, so top, left and right each get 432 and the bottom gets 960, which pushes
        // the camera's focus area into the upper part of the screen.
        int mapHorizPadding = (int) (mapWidth / 2.5);
        int mapVerPadding   = mapHeight / 2;

        //Set map padding
        mMap.setPadding(mapHorizPadding, mapHorizPadding, mapHorizPadding, mapVerPadding);

        //Set google logo into desired position
        moveGoogleLogoToTopRight(mapHorizPadding);

        //Set map center to user's current location
        if (getIntent().getBooleanExtra("SHOW_CURRENT_LOCATION_ON_MAP", true))
        {
            LatLng locationDefault = LocationDataHandler.Companion.instance(this).getLocation();
            CameraUpdate update    = CameraUpdateFactory.newLatLngZoom(locationDefault, 13);
            mMap.moveCamera(update);
        }

        // Picks the first selection. The favorite restaurant wins over the first restaurant in the
        // list. With neither, the handler's existing selection is left as it is.
        RestaurantDB restaurantSelected = null;

        if (restaurantsDataHandler.getRestaurants().size() > 0)
        {
            restaurantSelected = restaurantsDataHandler.getRestaurants().get(0);
        }

        RestaurantDB favoriteRestaurant = restaurantsDataHandler.getFavoriteRestaurant();

        if (favoriteRestaurant != null)
        {
            restaurantSelected = favoriteRestaurant;
        }

        if(restaurantSelected != null)
        {
            restaurantsDataHandler.setSelectedRestaurant(restaurantSelected);
        }

        // Every RESTAURANT_SELECTED event redraws the map. The event is registered only after mMap
        // is set, because locationChanged uses the map directly.
        MyDelegate delegate = new MyDelegate()
        {
            @Override
            public void execute(Object... args)
            {
                locationChanged();
            }
        };

        restaurantSelectedChangedEvent = new MyEvent(Event.RESTAURANT_SELECTED, delegate);
        mEventMng.addEvent(restaurantSelectedChangedEvent);

        // First draw of the markers for the selection chosen above.
        locationChanged();
    }

    @Override
    protected void onResume()
    {
        //Set the strings before resuming
        setInitialStrings();
        super.onResume();
        // The distance list is rebuilt on every resume from the handler's current restaurants.
        reloadWLChainRestaurants();
    }

    @Override
    public void onBackPressed()
    {
        // While the web view is showing, back first walks its history and hides it once no earlier
        // page is left. Otherwise the default back handling runs.
        if (mContentWebView.getVisibility() == View.VISIBLE)
        {
            if (mContentWebView.canGoBack())
            {
                mContentWebView.goBack();
            }
            else
            {
                hideWebView();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        //We moved to FavoriteActivity
        if(requestCode == FAVORITE_ACTIVITY_REQUEST)
        {
            //User clicked order from favorite restaurant
            if(resultCode == FAVORITE_ACTIVITY_RESULT_GO_TO_RESTAURANT)
            {
                mDrawerLayout.closeDrawer(mDrawerLeft);
                goToNextScreen(false);
            }
        }
    }

    /**
     * Rebuilds the distance-sorted list of restaurant rows under the map, then sizes its scroll
     * view once the rows have been laid out.
     */
    private void reloadWLChainRestaurants()
    {
        //Set restaurants sort comparator
        Comparator<RestaurantDB> restaurantsSorter = (restaurant1, restaurant2) ->
            Float.compare(restaurant1.distance, restaurant2.distance);

        List<RestaurantDB> restaurants = restaurantsDataHandler.getRestaurants();

        //Sort according to distance
        Collections.sort(restaurants, restaurantsSorter);

        LinearLayout linearLayoutWLChain = findViewById(R.id.layout_wl_chain);

        //Remove all views
        linearLayoutWLChain.removeAllViews();

        //Add all restaurants to the view
        for (RestaurantDB restaurant : restaurants)
        {
            WLChainRestaurantItemView restaurantView = new WLChainRestaurantItemView(this);
            restaurantView.setRestaurant(restaurant);
            linearLayoutWLChain.addView(restaurantView);
        }

        //Set a delay in order to read scroll-view height and width
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                timer.cancel();
                runOnUiThread( () ->
                {
                    View wlShadow                       = findViewById(R.id.view_wl_shadow);
                    TextView textViewLocationsByDistance= findViewById(R.id.text_view_locations_by_distance);
                    View wlSeparator                    = findViewById(R.id.view_wl_separator);

                    int mapActivityHeight               = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
                    int wlShadowHeight                  = wlShadow.getHeight();
                    int textViewLocationsByDistanceHeight = textViewLocationsByDistance.getHeight();
                    int wlSeparatorHeight               = wlSeparator.getHeight();

                    int linearLayoutWLChainHeight       = linearLayoutWLChain.getHeight();

                    ScrollView scrollViewWLChain        = findViewById(R.id.scroll_view_wl_chain);

                    // The scroll view may fill half of the content area, minus the shadow, header
                    // and separator above it. For example, with content 1800, shadow 20, header 60
                    // and separator 2, the limit is 900 - 82 = 818. Rows that total 300 get 300,
                    // and rows that total 1200 are capped at 818 and scroll.
                    int maxScrollViewHeight             = (mapActivityHeight / 2) - wlShadowHeight -
                                                            textViewLocationsByDistanceHeight - wlSeparatorHeight;

                    maxScrollViewHeight = Math.min(linearLayoutWLChainHeight, maxScrollViewHeight);

                    scrollViewWLChain.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT, maxScrollViewHeight));
                });
            }
        }, 1000);
    }

    /**
     * Redraws every marker and animates the camera. The intent extra is read on the calling
     * thread, and all map work runs on the UI thread, because this method is also called from the
     * event delegate.
     */
    private void locationChanged()
    {
        boolean isDrawCurrentLocation = getIntent().getBooleanExtra("SHOW_CURRENT_LOCATION_ON_MAP", true);

        runOnUiThread(() ->
        {
            // All markers are removed first, so each call draws from scratch. Markers from before
            // the redraw are no longer shown.
            mMap.clear();
            String currentLocation = mResMng.getString(R.string.screen_restaurant_list_you_are_here,
                                                       "screen_restaurant_list_you_are_here");
            LatLng current = LocationDataHandler.Companion.instance(this).getLocation();

            // The red current-location marker is always added. The extra only decides whether its
            // title is shown and whether it counts toward the camera bounds.
            Marker currentLocationMarker = mMap.addMarker(new MarkerOptions()
                        .icon(redPinBitmap)
                        .position(current)
                        .title(currentLocation)
                        .visible(true));

            RestaurantDB selectedRestaurant = restaurantsDataHandler.getSelectedRestaurant();

            if (selectedRestaurant != null)
            {
                // Coordinates are stored as strings. A value that cannot be parsed throws
                // NumberFormatException here.
                double latitude             = Double.parseDouble(selectedRestaurant.latitude);
                double longitude            = Double.parseDouble(selectedRestaurant.longitude);
                LatLng location             = new LatLng(latitude, longitude);
                selectedRestaurantMarker = mMap.addMarker(new MarkerOptions()
                         .icon(greenPinBitmap).position(location).title(selectedRestaurant.name).visible(true));

                // The id tag lets the click listener map this marker back to its restaurant.
                selectedRestaurantMarker.setTag(selectedRestaurant.id);

                //Show the marker titles directly, including the current location when it is drawn
                if (isDrawCurrentLocation)
                {
                    currentLocationMarker.showInfoWindow();
                }

                selectedRestaurantMarker.showInfoWindow();

                //Display both current location and selected restaurant
                ArrayList<Marker> markers = new ArrayList<>();

                if (isDrawCurrentLocation)
                {
                    markers.add(currentLocationMarker);
                }

                markers.add(selectedRestaurantMarker);
                // The bounds cover the current location (when it is drawn) and the selected
                // restaurant. With only the restaurant, the bounds shrink to a single point.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (Marker marker : markers)
                {
                    builder.include(marker.getPosition());
                }

                LatLngBounds bounds     = builder.build();
                Display display = getWindowManager().getDefaultDisplay();
                Point size      = new Point();
                display.getSize(size);
                int mapWidth    = size.x;
                int mapHeight   = size.y;
                // The bounds are fitted to the full display size, with no extra padding beyond the
                // map padding set in onMapReady.
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, 0);

                GoogleMap.CancelableCallback finishCallback = null;
                // When only the restaurant is in the bounds, the fit would zoom as close as it
                // can. After the 300 ms animation finishes, the camera therefore zooms out to
                // level 13. If the animation is cancelled, this zoom is skipped.
                if (isDrawCurrentLocation == false)
                {
                    finishCallback = new GoogleMap.CancelableCallback()
                    {
                        @Override
                        public void onFinish()
                        {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(13));
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    };
                }

                mMap.animateCamera(update, 300, finishCallback);

                // Every other restaurant gets a marker tagged with its id. The selected one is
                // skipped by comparing uid, so it is not drawn twice.
                for (int i = 0; i < restaurantsDataHandler.getRestaurants().size(); i++)
                {
                    RestaurantDB restaurant = restaurantsDataHandler.getRestaurants().get(i);

                    double otherLatitude    = Double.parseDouble(restaurant.latitude);
                    double otherLongitude   = Double.parseDouble(restaurant.longitude);
                    LatLng otherLocation    = new LatLng(otherLatitude, otherLongitude);

                    if (!selectedRestaurant.uid.contentEquals(restaurant.uid))
                    {
                        MarkerOptions markerOptions = new MarkerOptions().title(restaurant.name).position(otherLocation);

                        // In WLA mode with more than one restaurant, all markers are green, so the
                        // choices look equal. Otherwise the unselected ones are grey.
                        if (Utils.isWLA(this) && restaurantsDataHandler.getRestaurants().size() > 1)
                        {
                            markerOptions = markerOptions.icon(greenPinBitmap);
                        }
                        else
                        {
                            markerOptions = markerOptions.icon(greyPinBitmap);
                        }

                        mMap.addMarker(markerOptions).setTag(restaurant.id);
                    }
                }
            }
        });
    }

    /**
     * Sets up the left drawer so the main layout slides along with it, while the drawer's own
     * content moves in more slowly behind it.
     */
    private void configureDrawer()
    {
        //Get the drawer pane and layouts
        mDrawerLayout           = findViewById(R.id.drawer_layout_restaurant_list);
        mDrawerLeft             = findViewById(R.id.left_drawer_restaurant_list);

        final RelativeLayout mainLayout            = findViewById(R.id.layout_main_restaurant_list);
        final LinearLayout leftDrawerLayoutContent = findViewById(R.id.left_drawer_content_restaurant_list);

        // Touches on the main layout are dropped while another window covers it.
        mainLayout.setFilterTouchesWhenObscured(true);

        // Layout passes reset the main layout's left edge, so the last slide offset is applied
        // again after each one.
        mDrawerLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
        {
            mainLayout.setLeft (mDrawerLayoutMain_Left);
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(View view, float slideOffset)
            {
                //Move the main layout and the drawer content along with the slide
                if (view == mDrawerLeft)
                {
                    // Example with a drawer 800 wide at slideOffset 0.5: the main layout's left
                    // edge goes to 400, and the content's left edge goes to (int)(800 * 0.75) =
                    // 600 times 0.5, which is 300. Fully open (offset 1), these are 800 and 0.
                    // Closed (offset 0), they are 0 and 600.
                    float moveFactor                    = (mDrawerLeft.getWidth() * slideOffset);
                    int leftDrawerLayoutMoveFactor      = (int) (mDrawerLeft.getWidth() * 0.75);

                    mDrawerLayoutMain_Left              = (int) moveFactor;
                    mainLayout.setLeft (mDrawerLayoutMain_Left);

                    leftDrawerLayoutContent.setLeft((int) (leftDrawerLayoutMoveFactor * (1.0f - slideOffset)));
                }
            }

            @Override
            public void onDrawerOpened(View view)
            {

            }

            @Override
            public void onDrawerClosed(View view)
            {

            }

            @Override
            public void onDrawerStateChanged(int newState)
            {

            }
        });
    }

    /**
     * Public with a single View parameter, the signature an android:onClick handler needs. It only
     * opens the drawer.
     */
    public void button_settings_onClick(View view)
    {
        mDrawerLayout.openDrawer(mDrawerLeft);
    }

    public void button_filter_onClick(View view)
    {
        FilterDialog dialog = new FilterDialog(this);
        dialog.show();
    }

    /**
     * Wires the drawer menu. Most items start their screen and then close the drawer. In WLA mode,
     * the favorite and feedback items are hidden and get no listener.
     */
    public void setOnClickListeners()
    {
        LinearLayout linearLayoutSettingHome = findViewById(R.id.layout_settings_home);
        LinearLayout linearLayoutSettingProfile = findViewById(R.id.layout_settings_profile);
        LinearLayout linearLayoutSettingAddress = findViewById(R.id.layout_settings_address);
        LinearLayout linearLayoutSettingFavorite = findViewById(R.id.layout_settings_favorite);
        LinearLayout linearLayoutSettingLanguages = findViewById(R.id.layout_settings_languages);
        LinearLayout linearLayoutSettingFeedback = findViewById(R.id.layout_settings_feedback);
        LinearLayout linearLayoutSettingTerms = findViewById(R.id.layout_settings_terms);
        LinearLayout linearLayoutSettingAbout = findViewById(R.id.layout_settings_about);
        LinearLayout linearLayoutSettingPrivacy = findViewById(R.id.layout_settings_privacy);

        //Set on click listeners for all layouts
        linearLayoutSettingHome.setOnClickListener(view -> mDrawerLayout.closeDrawer(mDrawerLeft));

        linearLayoutSettingProfile.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, ProfileWebViewActivity.class);
            startActivity(intent);
            mDrawerLayout.closeDrawer(mDrawerLeft);
        });

        linearLayoutSettingAddress.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, AddressWebViewActivity.class);
            startActivity(intent);
            mDrawerLayout.closeDrawer(mDrawerLeft);
        });

        if(Utils.isWLA(this) == true)
        {
            linearLayoutSettingFavorite.setVisibility(View.GONE);
        }
        else
        {
            linearLayoutSettingFavorite.setOnClickListener(view ->
            {
                Intent intent = new Intent(this, FavoriteActivity.class);
                // Started for a result, so a choice made in FavoriteActivity comes back through
                // onActivityResult.
                startActivityForResult(intent, FAVORITE_ACTIVITY_REQUEST);
                mDrawerLayout.closeDrawer(mDrawerLeft);
            });
        }

        linearLayoutSettingLanguages.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, LanguagesActivity.class);
            startActivity(intent);
            mDrawerLayout.closeDrawer(mDrawerLeft);
        });

        if(Utils.isWLA(this) == true)
        {
            linearLayoutSettingFeedback.setVisibility(View.GONE);
        }
        else
        {
            linearLayoutSettingFeedback.setOnClickListener(view ->
            {
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                mDrawerLayout.closeDrawer(mDrawerLeft);
            });
        }

        linearLayoutSettingTerms.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, EulaActivity.class);
            startActivity(intent);
            mDrawerLayout.closeDrawer(mDrawerLeft);
        });

        linearLayoutSettingAbout.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            mDrawerLayout.closeDrawer(mDrawerLeft);
        });

        linearLayoutSettingPrivacy.setOnClickListener(view ->
        {
            Intent browserIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("https://www.orderhub.example/privacy"));
            startActivity(browserIntent);
        });
    }

    /**
     * Opens the ordering page for the selected restaurant in the web view. There must be a
     * selected restaurant with a non-null orderingUrl, since the builder is created from it.
     * Because every parameter is added with '&', the URL is expected to already contain a query
     * string.
     */
    public void goToNextScreen(boolean reservation)
    {
        boolean     isWLA            = Utils.isWLA(this);
        String      source           = isWLA ? "android_branded" : "android";
        String      selectedLanguage = mResMng.getSelectedLanguageCode();

        RestaurantDB restaurant      = restaurantsDataHandler.getSelectedRestaurant();
        String urlString             = (restaurant != null) ? restaurant.orderingUrl : null;
        // Example: "…?id=5" in non-WLA mode with language "en" becomes
        // "…?id=5&language_code=en&client=brivolio&client_platform=android&source=android&branded=false&client_version="
        // followed by the app version.
        StringBuilder urlBuilder     = new StringBuilder(urlString);
        urlBuilder.append("&language_code=").append(selectedLanguage);
        urlBuilder.append("&client=brivolio");
        urlBuilder.append("&client_platform=android");
        urlBuilder.append("&source=").append(source);
        urlBuilder.append("&branded=").append(isWLA);
        urlBuilder.append("&client_version=").append(Utils.getAppVersion(this));

        if (reservation)
        {
            urlBuilder.append("&reservation=true");
        }

        //Load the URL and set the animation for the loading layout
        mOrderingHost = Uri.parse(urlString).getHost();
        mContentWebView.loadUrl(urlBuilder.toString());

        // The spinning loader runs only when the application's isTestingOnly flag is false. Its
        // animation repeats until showWebView clears it.
        if(((BrivoLioApp) getApplication()).isTestingOnly == false)
        {
            //The Loading Circle
            ImageView loader = findViewById(R.id.progress_circle);
            loader.setVisibility(View.VISIBLE);

            //Load the animator that will make the loading image loop
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_indeterminate_anim);
            animation.setRepeatCount(Animation.INFINITE);
            loader.startAnimation(animation);
        }

        //Bring the layout for the web loading animation
        RelativeLayout webLayout = findViewById(R.id.layout_web_loader);
        Animation webAnimation = AnimationUtils.loadAnimation(this, R.anim.screen_next_to_left);
        webLayout.startAnimation(webAnimation);
        webLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every menu label and the list header from mResMng. In WLA mode with one restaurant or
     * none, the header is collapsed to height 0.
     */
    private void setInitialStrings()
    {
        //Menu's Strings
        TextView textViewSettingsHome       = findViewById(R.id.text_view_settings_home);
        TextView textViewSettingsProfile    = findViewById(R.id.text_view_settings_profile);
        TextView textViewSettingsAddress    = findViewById(R.id.text_view_settings_address);
        TextView textViewSettingsFavorite   = findViewById(R.id.text_view_settings_favorite);
        TextView textViewSettingsOther      = findViewById(R.id.text_view_settings_other);
        TextView textViewSettingsLanguage   = findViewById(R.id.text_view_settings_languages);
        TextView textViewSettingsFeedback   = findViewById(R.id.text_view_settings_feedback);
        TextView textViewSettingsTerms      = findViewById(R.id.text_view_settings_terms);
        TextView textViewSettingsAbout      = findViewById(R.id.text_view_settings_about);
        TextView textViewSettingsPrivacy    = findViewById(R.id.text_view_settings_privacy);
        TextView textViewLocationsByDistance= findViewById(R.id.text_view_locations_by_distance);

        //Fill in the right string
        textViewSettingsHome.setText(mResMng.getString(R.string.left_drawer_menu_home, "left_drawer_menu_home"));
        textViewSettingsProfile.setText(mResMng.getString(R.string.left_drawer_menu_profile, "left_drawer_menu_profile"));
        textViewSettingsAddress.setText(mResMng.getString(R.string.left_drawer_menu_address, "left_drawer_menu_address"));
        textViewSettingsFavorite.setText(mResMng.getString(R.string.left_drawer_menu_favorite, "left_drawer_menu_favorite"));
        textViewSettingsOther.setText(mResMng.getString(R.string.left_drawer_menu_other, "left_drawer_menu_other"));
        textViewSettingsLanguage.setText(mResMng.getString(R.string.left_drawer_menu_languages, "left_drawer_menu_languages"));
        textViewSettingsFeedback.setText(mResMng.getString(R.string.left_drawer_menu_feedback, "left_drawer_menu_feedback"));
        textViewSettingsTerms.setText(mResMng.getString(R.string.left_drawer_menu_terms, "left_drawer_menu_terms"));
        textViewSettingsAbout.setText(mResMng.getString(R.string.left_drawer_menu_about, "left_drawer_menu_about"));
        textViewSettingsPrivacy.setText(mResMng.getString(R.string.left_drawer_menu_privacy, "left_drawer_menu_privacy"));
        textViewLocationsByDistance.setText(mResMng.getString(R.string.screen_restaurant_list_locations_by_distance,
                                                              "screen_restaurant_list_locations_by_distance"));
        if (Utils.isWLA(this) && restaurantsDataHandler.getRestaurants().size() <= 1)
        {
            textViewLocationsByDistance.setHeight(0);
        }
    }

    /**
     * Can be called from any thread because the work is posted to the UI thread. The navigation
     * event fires before the loader is removed and the web view is shown.
     */
    public void showWebView()
    {
        runOnUiThread(() ->
        {
            //First thing, fire the navigation event
            EventMng.getInstance().fireEvent(Event.NAVIGATE_TO_RESTAURANT_VIEW);
            RelativeLayout loaderLayout = findViewById(R.id.layout_web_loader);
            ImageView loader = findViewById(R.id.progress_circle);
            loader.clearAnimation();
            loaderLayout.setVisibility(View.GONE);
            mContentWebView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Slides the web view out. It becomes INVISIBLE only when the animation ends, which is when
     * onBackPressed stops treating it as open.
     */
    public void hideWebView()
    {
        runOnUiThread(() ->
        {
            //Load the animation for hiding the web view
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.screen_current_to_right);
            mContentWebView.startAnimation(animation);

            // The listener is set in the same UI-thread task that starts the animation, before the
            // animation draws any frame, so onAnimationEnd is still received.
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    //Hide the web view once the animation ends
                    mContentWebView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
        });
    }

    //The callback of the permission request
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults)
    {
        // Only the first grant result for this request code is checked. When it is granted, the
        // pending call is handed to the web interface's callNow. Other request codes go to the
        // base class.
        if(requestCode == REQUEST_CODE_ASK_PERMISSIONS)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                mRestaurantWebInterface.callNow();
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Finds the map's watermark view by its "GoogleWatermark" tag and pins it to the top-right of
     * its parent. The view's parent must be a RelativeLayout for the cast to hold.
     */
    private void moveGoogleLogoToTopRight(int mapHorizPadding)
    {
        View googleLogoView = findViewById(R.id.map_restaurant_list_info).findViewWithTag("GoogleWatermark");

        RelativeLayout.LayoutParams googleLogoLayoutParams = new RelativeLayout.LayoutParams
                                                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                 RelativeLayout.LayoutParams.WRAP_CONTENT);

        //Use getParent to change ClipToPadding property to false
        ((RelativeLayout) googleLogoView.getParent()).setClipToPadding(false);
        googleLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        googleLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        googleLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Negative top and right margins equal to the map padding move the logo past that padding
        // into the corner. For example, a padding of 432 gives margins of -432 at the top and -432
        // at the right.
        googleLogoLayoutParams.setMargins(0, -mapHorizPadding, -mapHorizPadding, 0);
        googleLogoView.setLayoutParams(googleLogoLayoutParams);
    }

    @Override
    protected void onDestroy()
    {
        // The web interface is destroyed before the activity's own teardown in super.onDestroy.
        mRestaurantWebInterface.destroy();

        super.onDestroy();
    }
}
