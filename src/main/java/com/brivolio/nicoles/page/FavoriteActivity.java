/*
 * Shows the user's single favorite restaurant on a map with a sliding details panel, or an
 * empty-state prompt when no favorite is set. The map loads asynchronously, and onMapReady then
 * calls initScreenState, which reads the favorite from RestaurantsDataHandler and fills the map
 * marker, address, service icons and grouped opening-hour rows. The panel listener and the arrow
 * button share the mDetailsOpened flag to switch between the collapsed bottom button and the
 * expanded action bar. Choosing a favorite in the dialog stores it and calls initScreenState
 * again, which rebuilds the screen in place.
 */
package com.brivolio.nicoles.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.OpenHours;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.dialogs.RemoveFavoriteDialog;
import com.brivolio.nicoles.page.choosefavorites.ChooseFavoriteDialog;
import com.brivolio.nicoles.restaurant.OpenHourDB;
import com.brivolio.nicoles.restaurant.RestaurantDB;
import com.brivolio.nicoles.views.slidinguppanel.SlidingUpPanelLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class FavoriteActivity extends BaseActivity implements OnMapReadyCallback
{
    /**
     * Set only in onMapReady. initScreenState dereferences it whenever a favorite exists, so that
     * path needs the map callback to have run first.
     */
    private GoogleMap mMap = null;
    /**
     * Tracks whether the expanded action bar is showing, so that showDetails and hideDetails run
     * once per open or close and not on every slide event.
     */
    private Boolean mDetailsOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // Fills the static labels before the map callback can arrive, so the text is in place even
        // while the map is still loading.
        SetInitialStrings();

        ((MapFragment) getFragmentManager().findFragmentById(R.id.map_favorite)).getMapAsync(this);

        mDetailsOpened = false;

        final ScrollView scrollViewInfo = findViewById(R.id.scroll_view_info);
        final SlidingUpPanelLayout slidingUpPanelLayout = findViewById(R.id.sliding_layout);

        SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener()
        {
            @Override
            public void onPanelSlide(View panel, float slideOffset)
            {
                // onPanelSlide fires repeatedly while the panel moves, and the flag limits the
                // work to the first event of each opening.
                if (mDetailsOpened == false)
                {
                    mDetailsOpened = true;
                    showDetails();
                }
            }

            @Override
            public void onPanelCollapsed(View panel)
            {
                if (mDetailsOpened == true)
                {
                    mDetailsOpened = false;
                    hideDetails();
                }
            }
        };

        // Registers the info scroll view with the panel, so that the panel can tell scrolling of
        // that content apart from dragging the panel itself.
        slidingUpPanelLayout.setScrollableView(scrollViewInfo);
        slidingUpPanelLayout.setPanelSlideListener(panelSlideListener);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // The map is stored before initScreenState runs because that method moves the camera and
        // adds the marker through mMap.
        mMap = googleMap;
        initScreenState();
    }

    public void arrow_button_onClick(View itemView)
    {
        // The flag is set before the panel expands, so the listener's onPanelSlide sees it already
        // true and does not call showDetails a second time.
        mDetailsOpened = true;
        showDetails();
        final SlidingUpPanelLayout slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        // Posting defers the state change until the current message finishes, so the panel expands
        // after the visibility changes made by showDetails.
        new Handler().post(() -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));
    }

    /**
     * Rebuilds the whole screen from the stored favorite, and is safe to call repeatedly. Each
     * dynamic container is cleared before new rows are added, and the map is cleared before the
     * marker is placed.
     */
    public void initScreenState()
    {
        RestaurantDB restaurant = RestaurantsDataHandler.Companion.getInstance(this).getFavoriteRestaurant();

        LinearLayout layoutEmpty = findViewById(R.id.layout_empty);
        TextView textViewAddRestaurant = findViewById(R.id.text_view_add_restaurant);
        final SlidingUpPanelLayout slidingUpPanelLayout = findViewById(R.id.sliding_layout);

        if (restaurant == null)
        {
            // With no favorite the details are not shown, so the flag is reset to match the
            // collapse that follows at the end of this method.
            mDetailsOpened = false;
            layoutEmpty.setVisibility(View.VISIBLE);
            textViewAddRestaurant.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutEmpty.setVisibility(View.GONE);
            textViewAddRestaurant.setVisibility(View.GONE);

            // Coordinates are held as text and parsed here. The camera is centred on them at zoom
            // level 13.
            double latitude = Double.parseDouble(restaurant.latitude);
            double longitude = Double.parseDouble(restaurant.longitude);
            LatLng position = new LatLng(latitude, longitude);

            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));

            // Removes the previous marker, so that picking a new favorite leaves only one pin on
            // the map.
            mMap.clear();
            mMap.addMarker( new MarkerOptions().icon (BitmapDescriptorFactory.fromResource (R.drawable.pin_green_48))
                                                                            .position(position).title(restaurant.name)).showInfoWindow();

            //Restaurant data
            TextView textViewAddress = findViewById(R.id.text_view_restaurant_address);
            TextView textViewCuisine = findViewById(R.id.text_view_cuisine);
            ImageView imageViewDelivery = findViewById(R.id.image_view_delivery);
            ImageView imageViewPickup = findViewById(R.id.image_view_pickup);
            TextView textViewWebsite = findViewById(R.id.text_view_restaurant_website);
            TextView textViewPhone = findViewById(R.id.text_view_restaurant_phone);

            LinearLayout layoutInfoPickup = findViewById(R.id.layout_info_pickup);
            LinearLayout layoutInfoDelivery = findViewById(R.id.layout_info_delivery);
            LinearLayout layoutInfoOpenHours = findViewById(R.id.layout_info_open_hours);
            LinearLayout layoutInfoOpenDelivery = findViewById(R.id.layout_info_open_hours_delivery);
            LinearLayout layoutInfoOpenPickup = findViewById(R.id.layout_info_open_hours_pickup);

            textViewAddress.setText(restaurant.address);
            textViewCuisine.setText(restaurant.cuisines);

            // All three hour containers are emptied first. Without this, each call would append a
            // second copy of every row.
            layoutInfoOpenHours.removeAllViews();
            layoutInfoOpenDelivery.removeAllViews();
            layoutInfoOpenPickup.removeAllViews();

            // Both icons are reset to visible before the flags are checked, because a previous
            // favorite may have hidden them.
            imageViewDelivery.setVisibility(View.VISIBLE);
            imageViewPickup.setVisibility(View.VISIBLE);

            if (restaurant.hasDelivery == false)
            {
                imageViewDelivery.setVisibility(View.GONE);
            }

            if (restaurant.hasPickup == false)
            {
                imageViewPickup.setVisibility(View.GONE);
            }

            textViewWebsite.setText(restaurant.website);
            textViewPhone.setText(restaurant.phone);

            List<OpenHours> openHours = new ArrayList<>();
            List<OpenHours> delivery = new ArrayList<>();
            List<OpenHours> pickup = new ArrayList<>();

            // Sorts each stored entry into a restaurant, delivery or pickup list by its type. An
            // entry of any other type is dropped.
            for (OpenHourDB openHourDB : restaurant.openingHours)
            {
                OpenHours newOpenHours = OpenHours.CreateOpenHoursFromOHDB(openHourDB);
                if (newOpenHours.GetType() == OpenHours.OpenHoursType.RESTAURANT)
                {
                    openHours.add(newOpenHours);
                }
                else if (newOpenHours.GetType() == OpenHours.OpenHoursType.DELIVERY)
                {
                    delivery.add(newOpenHours);
                }
                else if(newOpenHours.GetType() == OpenHours.OpenHoursType.PICKUP)
                {
                    pickup.add(newOpenHours);
                }
            }

            for (int i = 0; i < openHours.size(); i++)
            {
                OpenHours openHour = openHours.get(i);
                addOpenHourLayout(layoutInfoOpenHours, openHour);
            }

            // The delivery section shows only when the restaurant offers delivery and has at least
            // one delivery entry. If either condition fails, the whole block is hidden.
            if(restaurant.hasDelivery && delivery.size()>0)
            {
                layoutInfoDelivery.setVisibility(View.VISIBLE);
                for (int i = 0; i < delivery.size(); i++)
                {
                    OpenHours openHour = delivery.get(i);
                    addOpenHourLayout(layoutInfoOpenDelivery, openHour);
                }
            }
            else
            {
                layoutInfoDelivery.setVisibility(View.GONE);
            }

            if(restaurant.hasPickup && pickup.size()>0)
            {
                layoutInfoPickup.setVisibility(View.VISIBLE);

                for (int i = 0; i < pickup.size(); i++)
                {
                    OpenHours openHour = pickup.get(i);
                    addOpenHourLayout(layoutInfoOpenPickup, openHour);
                }
            }
            else
            {
                layoutInfoPickup.setVisibility(View.GONE);
            }

        }

        // Every path ends with the panel collapsed and the bottom button showing, whether a
        // favorite was loaded or not.
        hideDetails();
        new Handler().post(() -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
    }

    /**
     * Swaps the collapsed bottom button for the action bar. The bar grows vertically from 60% to
     * full height over 100 ms, pivoting on its bottom edge so it appears to rise upward.
     */
    private void showDetails()
    {
        LinearLayout view_bottom_button = findViewById(R.id.view_bottom_button);
        View view_bottom_separator_holder = findViewById(R.id.view_bottom_separator_holder);
        LinearLayout viewBottomActions= findViewById(R.id.view_bottom_actions);

        view_bottom_separator_holder.setVisibility(View.GONE);
        view_bottom_button.setVisibility(View.GONE);

        ScaleAnimation scaleAnimation =
                new ScaleAnimation(1.0f, 1.0f,  //Start and end values for the X axis scaling
                        0.6f, 1.0f, //Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, 0.5f, //Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 1f); //Pivot point of Y scaling

        scaleAnimation.setDuration(100);
        viewBottomActions.startAnimation(scaleAnimation);
        viewBottomActions.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the bottom button and separator and hides the action bar. The Y start scale of
     * 1.66666667 is the reciprocal of the 0.6 in showDetails, so the button shrinks from about
     * 1.67 times its height to normal, around its centre.
     */
    private void hideDetails()
    {
        LinearLayout view_bottom_button = findViewById(R.id.view_bottom_button);
        View view_bottom_separator_holder = findViewById(R.id.view_bottom_separator_holder);
        LinearLayout viewBottomActions= findViewById(R.id.view_bottom_actions);
        final ScrollView scrollViewInfo = findViewById(R.id.scroll_view_info);

        ScaleAnimation scaleAnimation =
                new ScaleAnimation(1.0f, 1.0f,  //Start and end values for the X axis scaling
                        1.66666667f, 1.0f, //Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, 0.5f, //Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 0.5f); //Pivot point of Y scaling

        scaleAnimation.setDuration(100);
        view_bottom_button.startAnimation(scaleAnimation);
        view_bottom_button.setVisibility(View.VISIBLE);
        view_bottom_separator_holder.setVisibility(View.VISIBLE);
        viewBottomActions.setVisibility(View.GONE);

        // The scroll is posted so that it runs after the visibility changes above are laid out,
        // leaving the info content at the top for the next opening.
        new Handler().post(() -> scrollViewInfo.smoothScrollTo(0,0));
    }

    /**
     * Appends one row to parent, with the open days on the left and the readable hours on the
     * right. Indices 0 to 6 of GetDaysOpen map to Monday to Sunday.
     */
    private void addOpenHourLayout(LinearLayout parent, OpenHours openHour)
    {
        String strMonday;
        String strTuesday;
        String strWednesday;
        String strThursday;
        String strFriday;
        String strSaturday;
        String strSunday;

        strMonday = "";
        strTuesday = "";
        strWednesday = "";
        strThursday = "";
        strFriday = "";
        strSaturday = "";
        strSunday = "";

        String openDays = "";

        // Consecutive open days collapse into a range. The first day of a run gets " - ", a day
        // with open days on both sides gets nothing, and the last day of a run (or a lone day)
        // gets ", ". For example, Monday to Friday open gives "Monday - ", nothing for Tuesday to
        // Thursday, then "Friday, ".
        if (openHour.GetDaysOpen().get(0))
        {
            if (openHour.GetDaysOpen().get(1))
            {
                // Monday has no earlier neighbour, so only Tuesday decides whether it starts a
                // range.
                strMonday = mResMng.getString(R.string.day_monday, "day_monday") + " - ";
            }
            else
            {
                strMonday = mResMng.getString( R.string.day_monday, "day_monday") + ", ";
            }

            openDays += strMonday;
        }

        if (openHour.GetDaysOpen().get(1))
        {
            if (openHour.GetDaysOpen().get(0) == false && openHour.GetDaysOpen().get(2) == false)
            {
                strTuesday = mResMng.getString( R.string.day_tuesday, "day_tuesday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(0) == true && openHour.GetDaysOpen().get(2) == false)
            {
                strTuesday = mResMng.getString( R.string.day_tuesday, "day_tuesday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(0) == false && openHour.GetDaysOpen().get(2) == true)
            {
                strTuesday = mResMng.getString( R.string.day_tuesday, "day_tuesday") + " - ";
            }

            openDays += strTuesday;
        }

        if (openHour.GetDaysOpen().get(2))
        {
            if (openHour.GetDaysOpen().get(1) == false && openHour.GetDaysOpen().get(3) == false)
            {
                strWednesday = mResMng.getString( R.string.day_wednesday, "day_wednesday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(1) == true && openHour.GetDaysOpen().get(3) == false)
            {
                strWednesday = mResMng.getString( R.string.day_wednesday, "day_wednesday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(1) == false && openHour.GetDaysOpen().get(3) == true)
            {
                strWednesday = mResMng.getString( R.string.day_wednesday, "day_wednesday") + " - ";
            }

            openDays += strWednesday;
        }

        if (openHour.GetDaysOpen().get(3))
        {
            if (openHour.GetDaysOpen().get(2) == false && openHour.GetDaysOpen().get(4) == false)
            {
                strThursday = mResMng.getString( R.string.day_thursday, "day_thursday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(2) == true && openHour.GetDaysOpen().get(4) == false)
            {
                strThursday = mResMng.getString( R.string.day_thursday, "day_thursday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(2) == false && openHour.GetDaysOpen().get(4) == true)
            {
                strThursday = mResMng.getString( R.string.day_thursday, "day_thursday") + " - ";
            }

            openDays += strThursday;
        }

        if (openHour.GetDaysOpen().get(4))
        {
            if (openHour.GetDaysOpen().get(3) == false && openHour.GetDaysOpen().get(5) == false)
            {
                strFriday = mResMng.getString( R.string.day_friday, "day_friday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(3) == true && openHour.GetDaysOpen().get(5) == false)
            {
                strFriday = mResMng.getString( R.string.day_friday, "day_friday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(3) == false && openHour.GetDaysOpen().get(5) == true)
            {
                strFriday = mResMng.getString( R.string.day_friday, "day_friday") + " - ";
            }

            openDays += strFriday;
        }

        if (openHour.GetDaysOpen().get(5))
        {
            if (openHour.GetDaysOpen().get(4) == false && openHour.GetDaysOpen().get(6) == false)
            {
                strSaturday = mResMng.getString( R.string.day_saturday, "day_saturday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(4) == true && openHour.GetDaysOpen().get(6) == false)
            {
                strSaturday = mResMng.getString( R.string.day_saturday, "day_saturday") + ", ";
            }
            else if (openHour.GetDaysOpen().get(4) == false && openHour.GetDaysOpen().get(6) == true)
            {
                strSaturday = mResMng.getString( R.string.day_saturday, "day_saturday") + " - ";
            }

            openDays += strSaturday;
        }

        if (openHour.GetDaysOpen().get(6))
        {
            // Sunday has no later neighbour, so it always closes with ", ", even when it ends a
            // run such as "Saturday - Sunday".
            strSunday = mResMng.getString( R.string.day_sunday, "day_sunday") + ", ";
            openDays += strSunday;
        }

        // Drops the trailing two characters, which are always the ", " of the last open day.
        // Continuing the example, "Monday - Friday, " becomes "Monday - Friday".
        openDays = openDays.substring(0, openDays.length() - 2);

        String strOpenHoursReadable = Utils.GetOpenHoursReadable(openHour, this);

        LinearLayout layout = new LinearLayout(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                              LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textViewDays = new TextView(this);

        // A width of zero with weight 1 lets the days text take all the width left over after the
        // hours text, which keeps the hours pushed to the right edge.
        LinearLayout.LayoutParams daysLayoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);

        textViewDays.setLayoutParams(daysLayoutParams);
        textViewDays.setTextColor(this.getResources().getColor(R.color.screen_favorite_hours));
        textViewDays.setTextSize(12.0f);
        textViewDays.setShadowLayer(1.5f,3,3,this.getResources().getColor(android.R.color.black));

        TextView textViewHours = new TextView(this);

        textViewHours.setTextColor(this.getResources().getColor(R.color.screen_favorite_hours));
        textViewHours.setTextSize(12.0f);
        textViewHours.setShadowLayer(1.5f,3,3,this.getResources().getColor(android.R.color.black));

        textViewDays.setText(openDays);
        textViewHours.setText(strOpenHoursReadable);

        layout.addView(textViewDays);
        layout.addView(textViewHours);

        parent.addView(layout);
    }

    /**
     * Back navigation goes to the restaurant list instead of the previous screen. CLEAR_TOP
     * removes any activities above an existing list instance, and this activity finishes with a
     * left-slide transition.
     */
    @Override
    void setBackIconClickListener()
    {
        View backIconView = findViewById(R.id.toolbarBackIconView);

        if (backIconView != null)
        {
            backIconView.setOnClickListener(view -> {
                Intent intent = new Intent(FavoriteActivity.this, RestaurantListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.screen_next_to_left, R.anim.screen_current_to_left);
                finish();
            });
        }
    }

    public void button_add_restaurant_onClick(View view)
    {
        // The dialog calls back with the chosen RestaurantDB as its first parameter. The callback
        // saves it as the favorite, records that the user made a choice, and redraws this screen.
        MyDelegate myDelegate = new MyDelegate() {
            @Override
            public void execute(Object... parameters) {
                RestaurantDB restaurant = (RestaurantDB) parameters[0];
                RestaurantsDataHandler.Companion.getInstance(FavoriteActivity.this).setFavoriteRestaurant(restaurant);
                Utils.SetUserChoseFavorite(FavoriteActivity.this);
                initScreenState();
            }
        };

        ChooseFavoriteDialog chooseFavoriteDialog = new ChooseFavoriteDialog(this, false);
        chooseFavoriteDialog.setChooseDelegate(myDelegate);
        chooseFavoriteDialog.show();
    }

    /**
     * Only opens the dialog. This screen is not refreshed from here.
     */
    public void remove_favorite_onClick(View view)
    {
        RemoveFavoriteDialog removeFavoriteDialog = new RemoveFavoriteDialog(this);
        removeFavoriteDialog.show();
    }

    /**
     * Marks the favorite as the selected restaurant when there is one. It then returns the
     * go-to-restaurant result code in either case, leaving the navigation to the calling list
     * screen.
     */
    public void view_favorite_onClick(View view)
    {
        RestaurantsDataHandler restaurantsDataHandler = RestaurantsDataHandler.Companion.getInstance(this);
        RestaurantDB favorite = restaurantsDataHandler.getFavoriteRestaurant();
        if(favorite != null)
        {
            restaurantsDataHandler.setSelectedRestaurant(favorite);
        }
        setResult(RestaurantListActivity.FAVORITE_ACTIVITY_RESULT_GO_TO_RESTAURANT);
        finish();
    }

    /**
     * Every visible label is filled through mResMng. Each call passes the resource id together
     * with the matching string key name.
     */
    private void SetInitialStrings()
    {
        TextView textViewScreenFavoriteTitle = findViewById(R.id.toolbarTitleTextView);
        TextView textViewScreenFavoriteAddRestaurant = findViewById(R.id.text_view_add_restaurant);
        TextView textViewScreenFavoriteOpen = findViewById(R.id.text_view_info_open);
        TextView textViewScreenFavoriteOpenDelivery = findViewById(R.id.text_view_info_delivery);
        TextView textViewScreenFavoriteOpenPickup = findViewById(R.id.text_view_info_pickup);
        TextView textViewScreenFavoriteViewRestaurant = findViewById(R.id.text_view_view_restaurant);

        textViewScreenFavoriteTitle.setText ( mResMng.getString(R.string.screen_favorite_title,"screen_favorite_title"));
        textViewScreenFavoriteAddRestaurant.setText ( mResMng.getString(R.string.screen_favorite_add_restaurant,"screen_favorite_add_restaurant"));
        textViewScreenFavoriteOpen.setText ( mResMng.getString(R.string.screen_favorite_open,"screen_favorite_open"));
        textViewScreenFavoriteOpenDelivery.setText ( mResMng.getString(R.string.screen_favorite_open_delivery,"screen_favorite_open_delivery"));
        textViewScreenFavoriteOpenPickup.setText ( mResMng.getString(R.string.screen_favorite_open_pickup,"screen_favorite_open_pickup"));
        textViewScreenFavoriteViewRestaurant.setText ( mResMng.getString(R.string.screen_favorite_view_restaurant,"screen_favorite_view_restaurant"));
    }
}
