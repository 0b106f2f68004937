/*
 * Binds the address map layout: bind looks up twelve required child views by resource id and
 * passes them, with the LinearLayout root, to the private constructor, so every public field is
 * non-null once a binding exists. The inflate overloads build the view hierarchy and then call
 * bind. If any child is missing, bind throws a NullPointerException that names that child's id.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ActivityAddressMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewRestaurantListProgressCircle;

  @NonNull
  public final RelativeLayout layoutAddressMap;

  @NonNull
  public final LinearLayout layoutLoadingRestaurants;

  @NonNull
  public final LinearLayout layoutMapSatellite;

  @NonNull
  public final LinearLayout layoutPinSkip;

  @NonNull
  public final TextView textViewAddressMapSave;

  @NonNull
  public final TextView textViewAddressMapSkip;

  @NonNull
  public final TextView textViewAddressMapUseTraditional;

  @NonNull
  public final TextView textViewFindRestaurants;

  @NonNull
  public final TextView textViewMap;

  @NonNull
  public final TextView textViewSatellite;

  /**
   * Typed as a plain View, so the element with this id may be any widget class.
   */
  @NonNull
  public final View viewShadowTop;

  /**
   * Private so that only bind can construct a binding, after all lookups succeed; the argument
   * order must match the call in bind.
   */
  private ActivityAddressMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewRestaurantListProgressCircle,
      @NonNull RelativeLayout layoutAddressMap, @NonNull LinearLayout layoutLoadingRestaurants,
      @NonNull LinearLayout layoutMapSatellite, @NonNull LinearLayout layoutPinSkip,
      @NonNull TextView textViewAddressMapSave, @NonNull TextView textViewAddressMapSkip,
      @NonNull TextView textViewAddressMapUseTraditional,
      @NonNull TextView textViewFindRestaurants, @NonNull TextView textViewMap,
      @NonNull TextView textViewSatellite, @NonNull View viewShadowTop) {
    this.rootView = rootView;
    this.imageViewRestaurantListProgressCircle = imageViewRestaurantListProgressCircle;
    this.layoutAddressMap = layoutAddressMap;
    this.layoutLoadingRestaurants = layoutLoadingRestaurants;
    this.layoutMapSatellite = layoutMapSatellite;
    this.layoutPinSkip = layoutPinSkip;
    this.textViewAddressMapSave = textViewAddressMapSave;
    this.textViewAddressMapSkip = textViewAddressMapSkip;
    this.textViewAddressMapUseTraditional = textViewAddressMapUseTraditional;
    this.textViewFindRestaurants = textViewFindRestaurants;
    this.textViewMap = textViewMap;
    this.textViewSatellite = textViewSatellite;
    this.viewShadowTop = viewShadowTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching because the view is added manually below;
    // this way the returned view is the layout's own root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.activity_address_map, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressMapBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it identifies the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_restaurant_list_progress_circle;
      // findChildViewById searches the children of rootView and returns null when no view carries
      // the id; the result is cast to the declared type, so a view of another class throws
      // ClassCastException.
      ImageView imageViewRestaurantListProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRestaurantListProgressCircle == null) {
        // The first missing view ends the search and later ids are not checked, so each failure
        // reports only one missing view.
        break missingId;
      }

      id = R.id.layout_address_map;
      RelativeLayout layoutAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressMap == null) {
        break missingId;
      }

      id = R.id.layout_loading_restaurants;
      LinearLayout layoutLoadingRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingRestaurants == null) {
        break missingId;
      }

      id = R.id.layout_map_satellite;
      LinearLayout layoutMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapSatellite == null) {
        break missingId;
      }

      id = R.id.layout_pin_skip;
      LinearLayout layoutPinSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinSkip == null) {
        break missingId;
      }

      id = R.id.text_view_address_map_save;
      TextView textViewAddressMapSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressMapSave == null) {
        break missingId;
      }

      id = R.id.text_view_address_map_skip;
      TextView textViewAddressMapSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressMapSkip == null) {
        break missingId;
      }

      id = R.id.text_view_address_map_use_traditional;
      TextView textViewAddressMapUseTraditional = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressMapUseTraditional == null) {
        break missingId;
      }

      id = R.id.text_view_find_restaurants;
      TextView textViewFindRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (textViewFindRestaurants == null) {
        break missingId;
      }

      id = R.id.text_view_map;
      TextView textViewMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewMap == null) {
        break missingId;
      }

      id = R.id.text_view_satellite;
      TextView textViewSatellite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSatellite == null) {
        break missingId;
      }

      id = R.id.view_shadow_top;
      View viewShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAddressMapBinding((LinearLayout) rootView,
          imageViewRestaurantListProgressCircle, layoutAddressMap, layoutLoadingRestaurants,
          layoutMapSatellite, layoutPinSkip, textViewAddressMapSave, textViewAddressMapSkip,
          textViewAddressMapUseTraditional, textViewFindRestaurants, textViewMap, textViewSatellite,
          viewShadowTop);
    }
    // Converts the numeric id into its full resource name, in the form package:id/name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
