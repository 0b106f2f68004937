/*
 * Builds the activity_restaurant_list layout, whose top element is a DrawerLayout, and gathers its
 * views into one object. The inflate methods create the tree and call bind. bind looks up each
 * child by id in a fixed order and throws, naming the first id it cannot find. The
 * drawerLayoutRestaurantList field is not found by a lookup: bind takes it from the root, so it
 * and getRoot return the same object. A holder that bind returns has every field non-null.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

/**
 * This class represents a binding for the ActivityRestaurantList layout.
 */
public final class ActivityRestaurantListBinding implements ViewBinding {
    /**
     * Same object as drawerLayoutRestaurantList. The casts in bind require the layout's outermost
     * element to be a DrawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final Button buttonFavoriteRestaurant;

    /**
     * Filled from the root view itself rather than from a child lookup, so any change to it also
     * affects what getRoot returns.
     */
    @NonNull
    public final DrawerLayout drawerLayoutRestaurantList;

    @NonNull
    public final RelativeLayout layoutMainRestaurantList;

    @NonNull
    public final RelativeLayout layoutRecommendRestaurant;

    @NonNull
    public final RelativeLayout layoutWebLoader;

    @NonNull
    public final LinearLayout layoutWlChain;

    @NonNull
    public final LinearLayout layoutWlChainMaster;

    @NonNull
    public final LinearLayout leftDrawerContentRestaurantList;

    @NonNull
    public final RelativeLayout leftDrawerRestaurantList;

    @NonNull
    public final ImageView progressCircle;

    @NonNull
    public final ScrollView scrollViewWlChain;

    @NonNull
    public final TextView textViewFavoriteRestaurant;

    @NonNull
    public final TextView textViewLocationsByDistance;

    /**
     * Declared as plain View, so any widget with the id view_wl_separator is accepted. The same
     * holds for viewWlShadow below.
     */
    @NonNull
    public final View viewWlSeparator;

    @NonNull
    public final View viewWlShadow;

    /**
     * Typed as WebView, so the element with id web_view_content must be a WebView or a subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final WebView webViewContent;

    /**
     * Private and called only from bind once every lookup has succeeded. The first two arguments
     * receive the same DrawerLayout. The many same-typed RelativeLayout and LinearLayout arguments
     * are matched by position only, so reordering them at the call site would swap views without
     * any compile error.
     */
    private ActivityRestaurantListBinding(@NonNull DrawerLayout rootView,
            @NonNull Button buttonFavoriteRestaurant,
            @NonNull DrawerLayout drawerLayoutRestaurantList,
            @NonNull RelativeLayout layoutMainRestaurantList,
            @NonNull RelativeLayout layoutRecommendRestaurant, @NonNull RelativeLayout layoutWebLoader,
            @NonNull LinearLayout layoutWlChain, @NonNull LinearLayout layoutWlChainMaster,
            @NonNull LinearLayout leftDrawerContentRestaurantList,
            @NonNull RelativeLayout leftDrawerRestaurantList, @NonNull ImageView progressCircle,
            @NonNull ScrollView scrollViewWlChain, @NonNull TextView textViewFavoriteRestaurant,
            @NonNull TextView textViewLocationsByDistance, @NonNull View viewWlSeparator,
            @NonNull View viewWlShadow, @NonNull WebView webViewContent) {
        this.rootView = rootView;
        this.buttonFavoriteRestaurant = buttonFavoriteRestaurant;
        this.drawerLayoutRestaurantList = drawerLayoutRestaurantList;
        this.layoutMainRestaurantList = layoutMainRestaurantList;
        this.layoutRecommendRestaurant = layoutRecommendRestaurant;
        this.layoutWebLoader = layoutWebLoader;
        this.layoutWlChain = layoutWlChain;
        this.layoutWlChainMaster = layoutWlChainMaster;
        this.leftDrawerContentRestaurantList = leftDrawerContentRestaurantList;
        this.leftDrawerRestaurantList = leftDrawerRestaurantList;
        this.progressCircle = progressCircle;
        this.scrollViewWlChain = scrollViewWlChain;
        this.textViewFavoriteRestaurant = textViewFavoriteRestaurant;
        this.textViewLocationsByDistance = textViewLocationsByDistance;
        this.viewWlSeparator = viewWlSeparator;
        this.viewWlShadow = viewWlShadow;
        this.webViewContent = webViewContent;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the DrawerLayout passed to bind, the same instance held in
        // drawerLayoutRestaurantList.
        return rootView;
    }

    @NonNull
    public static ActivityRestaurantListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not resolved and the root is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRestaurantListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching happens through addView, which
        // throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_restaurant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so a missing view is reported while the root is already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRestaurantListBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up, so the error after a break names the first view that was
      // not found.
      int id;
      missingId: {
        // Lookups stop at the first miss. If the button is found but layout_main_restaurant_list
        // is absent, id is left as that layout's id and none of the later views are searched for.
        id = R.id.button_favorite_restaurant;
        Button buttonFavoriteRestaurant = ViewBindings.findChildViewById(rootView, id);
        if (buttonFavoriteRestaurant == null) {
          break missingId;
        }

        // This cast runs after the button lookup but before the others. A root that is not a
        // DrawerLayout throws ClassCastException here, and the missing-view error is not produced.
        DrawerLayout drawerLayoutRestaurantList = (DrawerLayout) rootView;

        // findChildViewById searches the views below rootView, so the root's own id would not be
        // found this way. That is why the drawer field is taken from the root directly.
        id = R.id.layout_main_restaurant_list;
        RelativeLayout layoutMainRestaurantList = ViewBindings.findChildViewById(rootView, id);
        if (layoutMainRestaurantList == null) {
          break missingId;
        }

        id = R.id.layout_recommend_restaurant;
        RelativeLayout layoutRecommendRestaurant = ViewBindings.findChildViewById(rootView, id);
        if (layoutRecommendRestaurant == null) {
          break missingId;
        }

        id = R.id.layout_web_loader;
        RelativeLayout layoutWebLoader = ViewBindings.findChildViewById(rootView, id);
        if (layoutWebLoader == null) {
          break missingId;
        }

        id = R.id.layout_wl_chain;
        LinearLayout layoutWlChain = ViewBindings.findChildViewById(rootView, id);
        if (layoutWlChain == null) {
          break missingId;
        }

        id = R.id.layout_wl_chain_master;
        LinearLayout layoutWlChainMaster = ViewBindings.findChildViewById(rootView, id);
        if (layoutWlChainMaster == null) {
          break missingId;
        }

        id = R.id.left_drawer_content_restaurant_list;
        LinearLayout leftDrawerContentRestaurantList = ViewBindings.findChildViewById(rootView, id);
        if (leftDrawerContentRestaurantList == null) {
          break missingId;
        }

        id = R.id.left_drawer_restaurant_list;
        RelativeLayout leftDrawerRestaurantList = ViewBindings.findChildViewById(rootView, id);
        if (leftDrawerRestaurantList == null) {
          break missingId;
        }

        id = R.id.progress_circle;
        ImageView progressCircle = ViewBindings.findChildViewById(rootView, id);
        if (progressCircle == null) {
          break missingId;
        }

        id = R.id.scroll_view_wl_chain;
        ScrollView scrollViewWlChain = ViewBindings.findChildViewById(rootView, id);
        if (scrollViewWlChain == null) {
          break missingId;
        }

        id = R.id.text_view_favorite_restaurant;
        TextView textViewFavoriteRestaurant = ViewBindings.findChildViewById(rootView, id);
        if (textViewFavoriteRestaurant == null) {
          break missingId;
        }

        id = R.id.text_view_locations_by_distance;
        TextView textViewLocationsByDistance = ViewBindings.findChildViewById(rootView, id);
        if (textViewLocationsByDistance == null) {
          break missingId;
        }

        id = R.id.view_wl_separator;
        View viewWlSeparator = ViewBindings.findChildViewById(rootView, id);
        if (viewWlSeparator == null) {
          break missingId;
        }

        id = R.id.view_wl_shadow;
        View viewWlShadow = ViewBindings.findChildViewById(rootView, id);
        if (viewWlShadow == null) {
          break missingId;
        }

        // If the found view is not a WebView, the assignment fails with ClassCastException; the
        // null check only covers a view that is absent.
        id = R.id.web_view_content;
        WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
        if (webViewContent == null) {
          break missingId;
        }

        // Passing the root as the first argument and the same object again as
        // drawerLayoutRestaurantList keeps the two identical. The argument order must match the
        // constructor's parameter list exactly.
        return new ActivityRestaurantListBinding((DrawerLayout) rootView, buttonFavoriteRestaurant,
            drawerLayoutRestaurantList, layoutMainRestaurantList, layoutRecommendRestaurant,
            layoutWebLoader, layoutWlChain, layoutWlChainMaster, leftDrawerContentRestaurantList,
            leftDrawerRestaurantList, progressCircle, scrollViewWlChain, textViewFavoriteRestaurant,
            textViewLocationsByDistance, viewWlSeparator, viewWlShadow, webViewContent);
      }
      // getResourceName turns the numeric id into its package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view surfaces as NullPointerException, so callers catching only a layout- or
      // cast-related exception will not handle it.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
