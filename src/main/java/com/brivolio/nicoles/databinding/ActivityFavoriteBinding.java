/*
 * Turns the activity_favorite layout into one typed object that holds its views. The two inflate
 * methods build the view tree and pass its root to bind. bind looks up each required child by id
 * and hands them all to the private constructor. Because the lookups happen once, later code reads
 * the public final fields instead of searching the tree again. bind either returns a holder whose
 * 23 child fields and root are all non-null, or it throws, so a partly filled holder cannot be
 * obtained.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.views.slidinguppanel.SlidingUpPanelLayout;

/**
 * This class represents a binding for the ActivityFavorite layout.
 */
public final class ActivityFavoriteBinding implements ViewBinding {
    /**
     * Top-level view of the layout, exposed through getRoot. The cast in bind requires the
     * layout's outermost element to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewDelivery;

    @NonNull
    public final ImageView imageViewPickup;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final LinearLayout layoutInfoDelivery;

    @NonNull
    public final LinearLayout layoutInfoOpenHours;

    @NonNull
    public final LinearLayout layoutInfoOpenHoursDelivery;

    @NonNull
    public final LinearLayout layoutInfoOpenHoursPickup;

    @NonNull
    public final LinearLayout layoutInfoPickup;

    @NonNull
    public final LinearLayout layoutRestaurantInfo;

    @NonNull
    public final ScrollView scrollViewInfo;

    /**
     * Typed as the app's SlidingUpPanelLayout, so the element with id sliding_layout must be that
     * class or a subclass. Otherwise the assignment from the generic findChildViewById call in
     * bind fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    @NonNull
    public final TextView textViewAddRestaurant;

    @NonNull
    public final TextView textViewCuisine;

    @NonNull
    public final TextView textViewInfoDelivery;

    @NonNull
    public final TextView textViewInfoOpen;

    @NonNull
    public final TextView textViewInfoPickup;

    @NonNull
    public final TextView textViewRestaurantAddress;

    @NonNull
    public final TextView textViewRestaurantPhone;

    @NonNull
    public final TextView textViewRestaurantWebsite;

    @NonNull
    public final TextView textViewViewRestaurant;

    @NonNull
    public final LinearLayout viewBottomActions;

    @NonNull
    public final LinearLayout viewBottomButton;

    /**
     * Declared as plain View, so any widget carrying the id view_bottom_separator_holder satisfies
     * bind.
     */
    @NonNull
    public final View viewBottomSeparatorHolder;

    /**
     * Private, so bind is the only way to create an instance, and it passes a value here only
     * after it has checked every argument for null. Many arguments share a type and are matched
     * purely by position, so if two LinearLayout or TextView arguments are swapped at the call in
     * bind, the views are silently exchanged with no compile error.
     */
    private ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewDelivery,
            @NonNull ImageView imageViewPickup, @NonNull LinearLayout layoutEmpty,
            @NonNull LinearLayout layoutInfoDelivery, @NonNull LinearLayout layoutInfoOpenHours,
            @NonNull LinearLayout layoutInfoOpenHoursDelivery, @NonNull LinearLayout layoutInfoOpenHoursPickup,
            @NonNull LinearLayout layoutInfoPickup, @NonNull LinearLayout layoutRestaurantInfo,
            @NonNull ScrollView scrollViewInfo, @NonNull SlidingUpPanelLayout slidingLayout,
            @NonNull TextView textViewAddRestaurant, @NonNull TextView textViewCuisine,
            @NonNull TextView textViewInfoDelivery, @NonNull TextView textViewInfoOpen,
            @NonNull TextView textViewInfoPickup, @NonNull TextView textViewRestaurantAddress,
            @NonNull TextView textViewRestaurantPhone, @NonNull TextView textViewRestaurantWebsite,
            @NonNull TextView textViewViewRestaurant, @NonNull LinearLayout viewBottomActions,
            @NonNull LinearLayout viewBottomButton, @NonNull View viewBottomSeparatorHolder) {
        this.rootView = rootView;
        this.imageViewDelivery = imageViewDelivery;
        this.imageViewPickup = imageViewPickup;
        this.layoutEmpty = layoutEmpty;
        this.layoutInfoDelivery = layoutInfoDelivery;
        this.layoutInfoOpenHours = layoutInfoOpenHours;
        this.layoutInfoOpenHoursDelivery = layoutInfoOpenHoursDelivery;
        this.layoutInfoOpenHoursPickup = layoutInfoOpenHoursPickup;
        this.layoutInfoPickup = layoutInfoPickup;
        this.layoutRestaurantInfo = layoutRestaurantInfo;
        this.scrollViewInfo = scrollViewInfo;
        this.slidingLayout = slidingLayout;
        this.textViewAddRestaurant = textViewAddRestaurant;
        this.textViewCuisine = textViewCuisine;
        this.textViewInfoDelivery = textViewInfoDelivery;
        this.textViewInfoOpen = textViewInfoOpen;
        this.textViewInfoPickup = textViewInfoPickup;
        this.textViewRestaurantAddress = textViewRestaurantAddress;
        this.textViewRestaurantPhone = textViewRestaurantPhone;
        this.textViewRestaurantWebsite = textViewRestaurantWebsite;
        this.textViewViewRestaurant = textViewViewRestaurant;
        this.viewBottomActions = viewBottomActions;
        this.viewBottomButton = viewBottomButton;
        this.viewBottomSeparatorHolder = viewBottomSeparatorHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view object that was passed to bind. It stays detached unless the
        // two-argument-plus inflate attached it or the caller adds it somewhere.
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not resolved against any container,
        // and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root, but
        // attaching is left to the explicit addView below. A true attachToParent with a null
        // parent fails there with NullPointerException.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View rootView) {
      // Set before each lookup, so after a break it holds the id of the view that was not found.
      int id;
      // Any break out of this labelled block skips the return and falls through to the throw
      // below.
      missingId: {
        // Lookups run in this fixed order and stop at the first null. For example, if
        // image_view_delivery is found but image_view_pickup is not, the block exits with id equal
        // to R.id.image_view_pickup. The message names that view, and the remaining ids are never
        // checked.
        id = R.id.image_view_delivery;
        // ViewBindings.findChildViewById searches the views below rootView and returns null when
        // nothing matches, which is what drives the breaks.
        ImageView imageViewDelivery = ViewBindings.findChildViewById(rootView, id);
        if (imageViewDelivery == null) {
          break missingId;
        }

        id = R.id.image_view_pickup;
        ImageView imageViewPickup = ViewBindings.findChildViewById(rootView, id);
        if (imageViewPickup == null) {
          break missingId;
        }

        id = R.id.layout_empty;
        LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
        if (layoutEmpty == null) {
          break missingId;
        }

        id = R.id.layout_info_delivery;
        LinearLayout layoutInfoDelivery = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfoDelivery == null) {
          break missingId;
        }

        id = R.id.layout_info_open_hours;
        LinearLayout layoutInfoOpenHours = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfoOpenHours == null) {
          break missingId;
        }

        id = R.id.layout_info_open_hours_delivery;
        LinearLayout layoutInfoOpenHoursDelivery = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfoOpenHoursDelivery == null) {
          break missingId;
        }

        id = R.id.layout_info_open_hours_pickup;
        LinearLayout layoutInfoOpenHoursPickup = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfoOpenHoursPickup == null) {
          break missingId;
        }

        id = R.id.layout_info_pickup;
        LinearLayout layoutInfoPickup = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfoPickup == null) {
          break missingId;
        }

        id = R.id.layout_restaurant_info;
        LinearLayout layoutRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
        if (layoutRestaurantInfo == null) {
          break missingId;
        }

        id = R.id.scroll_view_info;
        ScrollView scrollViewInfo = ViewBindings.findChildViewById(rootView, id);
        if (scrollViewInfo == null) {
          break missingId;
        }

        id = R.id.sliding_layout;
        SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
        if (slidingLayout == null) {
          break missingId;
        }

        id = R.id.text_view_add_restaurant;
        TextView textViewAddRestaurant = ViewBindings.findChildViewById(rootView, id);
        if (textViewAddRestaurant == null) {
          break missingId;
        }

        id = R.id.text_view_cuisine;
        TextView textViewCuisine = ViewBindings.findChildViewById(rootView, id);
        if (textViewCuisine == null) {
          break missingId;
        }

        id = R.id.text_view_info_delivery;
        TextView textViewInfoDelivery = ViewBindings.findChildViewById(rootView, id);
        if (textViewInfoDelivery == null) {
          break missingId;
        }

        id = R.id.text_view_info_open;
        TextView textViewInfoOpen = ViewBindings.findChildViewById(rootView, id);
        if (textViewInfoOpen == null) {
          break missingId;
        }

        id = R.id.text_view_info_pickup;
        TextView textViewInfoPickup = ViewBindings.findChildViewById(rootView, id);
        if (textViewInfoPickup == null) {
          break missingId;
        }

        id = R.id.text_view_restaurant_address;
        TextView textViewRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
        if (textViewRestaurantAddress == null) {
          break missingId;
        }

        id = R.id.text_view_restaurant_phone;
        TextView textViewRestaurantPhone = ViewBindings.findChildViewById(rootView, id);
        if (textViewRestaurantPhone == null) {
          break missingId;
        }

        id = R.id.text_view_restaurant_website;
        TextView textViewRestaurantWebsite = ViewBindings.findChildViewById(rootView, id);
        if (textViewRestaurantWebsite == null) {
          break missingId;
        }

        id = R.id.text_view_view_restaurant;
        TextView textViewViewRestaurant = ViewBindings.findChildViewById(rootView, id);
        if (textViewViewRestaurant == null) {
          break missingId;
        }

        id = R.id.view_bottom_actions;
        LinearLayout viewBottomActions = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomActions == null) {
          break missingId;
        }

        id = R.id.view_bottom_button;
        LinearLayout viewBottomButton = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomButton == null) {
          break missingId;
        }

        id = R.id.view_bottom_separator_holder;
        View viewBottomSeparatorHolder = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomSeparatorHolder == null) {
          break missingId;
        }

        // The root itself is cast, not looked up. A layout whose top element is not a LinearLayout
        // throws ClassCastException here, after all lookups have succeeded.
        return new ActivityFavoriteBinding((LinearLayout) rootView, imageViewDelivery, imageViewPickup,
            layoutEmpty, layoutInfoDelivery, layoutInfoOpenHours, layoutInfoOpenHoursDelivery,
            layoutInfoOpenHoursPickup, layoutInfoPickup, layoutRestaurantInfo, scrollViewInfo,
            slidingLayout, textViewAddRestaurant, textViewCuisine, textViewInfoDelivery,
            textViewInfoOpen, textViewInfoPickup, textViewRestaurantAddress, textViewRestaurantPhone,
            textViewRestaurantWebsite, textViewViewRestaurant, viewBottomActions, viewBottomButton,
            viewBottomSeparatorHolder);
      }
      // getResourceName turns the numeric id into its package:type/entry name, so the message says
      // which view is absent instead of giving a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view is reported as NullPointerException. Callers that catch a narrower
      // exception type will not intercept it.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
