/*
 * Gives typed access to the wl_chain_restaurant_view layout: a RelativeLayout root holding four
 * image views, two LinearLayout containers and six text views. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing root to bind, and both paths end in
 * bind. bind searches for the twelve children in a fixed sequence and returns a holder only when
 * every one is present. A single missing child stops the lookup and raises a NullPointerException
 * whose message contains that child's resource name. A layout edit that drops or renames one of
 * these ids therefore fails at binding time, not later when the view is used.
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

public final class WlChainRestaurantViewBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewDelivery;

  @NonNull
  public final ImageView imageViewPickup;

  @NonNull
  public final ImageView imageViewPreserve;

  @NonNull
  public final ImageView imageViewReservation;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutMainWl;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRestaurantOffline;

  @NonNull
  public final TextView textViewSeeMenu;

  @NonNull
  public final TextView textViewTableReservation;

  /**
   * Takes the root and all twelve children in the same order bind looks them up. It is private so
   * a holder cannot exist with any field null.
   */
  private WlChainRestaurantViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewDelivery, @NonNull ImageView imageViewPickup,
      @NonNull ImageView imageViewPreserve, @NonNull ImageView imageViewReservation,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutMainWl,
      @NonNull TextView textViewAddress, @NonNull TextView textViewDistance,
      @NonNull TextView textViewName, @NonNull TextView textViewRestaurantOffline,
      @NonNull TextView textViewSeeMenu, @NonNull TextView textViewTableReservation) {
    this.rootView = rootView;
    this.imageViewDelivery = imageViewDelivery;
    this.imageViewPickup = imageViewPickup;
    this.imageViewPreserve = imageViewPreserve;
    this.imageViewReservation = imageViewReservation;
    this.layoutButtons = layoutButtons;
    this.layoutMainWl = layoutMainWl;
    this.textViewAddress = textViewAddress;
    this.textViewDistance = textViewDistance;
    this.textViewName = textViewName;
    this.textViewRestaurantOffline = textViewRestaurantOffline;
    this.textViewSeeMenu = textViewSeeMenu;
    this.textViewTableReservation = textViewTableReservation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static WlChainRestaurantViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WlChainRestaurantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent while still returning the layout root itself.
    View root = inflater.inflate(R.layout.wl_chain_restaurant_view, parent, false);
    // The view is attached here rather than by the inflater; parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WlChainRestaurantViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path,
    // with id still holding the id just searched.
    missingId: {
      // The order of the checks decides which name appears in the error. If both image_view_pickup
      // and text_view_name were missing, only image_view_pickup is reported, because it is
      // searched first.
      id = R.id.image_view_delivery;
      ImageView imageViewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelivery == null) {
        break missingId;
      }

      id = R.id.image_view_pickup;
      ImageView imageViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPickup == null) {
        break missingId;
      }

      id = R.id.image_view_preserve;
      ImageView imageViewPreserve = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreserve == null) {
        break missingId;
      }

      id = R.id.image_view_reservation;
      ImageView imageViewReservation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReservation == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_main_wl;
      LinearLayout layoutMainWl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWl == null) {
        break missingId;
      }

      id = R.id.text_view_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.text_view_distance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_restaurant_offline;
      TextView textViewRestaurantOffline = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantOffline == null) {
        break missingId;
      }

      id = R.id.text_view_see_menu;
      TextView textViewSeeMenu = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMenu == null) {
        break missingId;
      }

      id = R.id.text_view_table_reservation;
      TextView textViewTableReservation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableReservation == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have passed.
      return new WlChainRestaurantViewBinding((RelativeLayout) rootView, imageViewDelivery,
          imageViewPickup, imageViewPreserve, imageViewReservation, layoutButtons, layoutMainWl,
          textViewAddress, textViewDistance, textViewName, textViewRestaurantOffline,
          textViewSeeMenu, textViewTableReservation);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
