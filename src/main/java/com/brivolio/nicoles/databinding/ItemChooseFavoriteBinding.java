/*
 * Wraps one row of the favorite-choice list: a ConstraintLayout root holding a name, a cuisine
 * label, delivery and pickup icons, and a divider. Inflation goes through bind. bind takes the
 * root itself as the container, looks up the five remaining views by id, and throws naming the
 * first one absent. Each row's binding keeps its own final references, so a holder can keep it and
 * refill these views without new lookups.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ItemChooseFavoriteBinding implements ViewBinding {
  /**
   * The row's outermost view, returned by getRoot. It is the same object as
   * itemChooseFavoriteContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken directly from the root in bind rather than looked up, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout itemChooseFavoriteContainer;

  @NonNull
  public final AppCompatTextView itemChooseFavoriteCuisine;

  @NonNull
  public final AppCompatImageView itemChooseFavoriteDelivery;

  /**
   * Typed as a plain View, so any view kind with this id passes the lookup.
   */
  @NonNull
  public final View itemChooseFavoriteDivider;

  @NonNull
  public final AppCompatTextView itemChooseFavoriteName;

  @NonNull
  public final AppCompatImageView itemChooseFavoritePickup;

  /**
   * Private. bind calls it only when all five looked-up views are non-null.
   */
  private ItemChooseFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemChooseFavoriteContainer,
      @NonNull AppCompatTextView itemChooseFavoriteCuisine,
      @NonNull AppCompatImageView itemChooseFavoriteDelivery,
      @NonNull View itemChooseFavoriteDivider, @NonNull AppCompatTextView itemChooseFavoriteName,
      @NonNull AppCompatImageView itemChooseFavoritePickup) {
    this.rootView = rootView;
    this.itemChooseFavoriteContainer = itemChooseFavoriteContainer;
    this.itemChooseFavoriteCuisine = itemChooseFavoriteCuisine;
    this.itemChooseFavoriteDelivery = itemChooseFavoriteDelivery;
    this.itemChooseFavoriteDivider = itemChooseFavoriteDivider;
    this.itemChooseFavoriteName = itemChooseFavoriteName;
    this.itemChooseFavoritePickup = itemChooseFavoritePickup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used as a list row, passing the list as parent with attach false gives the row that
    // list's layout params without adding it. Attaching happens only through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is used as the container without a lookup. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout itemChooseFavoriteContainer = (ConstraintLayout) rootView;

      id = R.id.itemChooseFavoriteCuisine;
      // findChildViewById is generic, so the assignment casts its result to AppCompatTextView. A
      // view with this id but of another class fails with ClassCastException rather than taking
      // the missing-view path.
      AppCompatTextView itemChooseFavoriteCuisine = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseFavoriteCuisine == null) {
        break missingId;
      }

      id = R.id.itemChooseFavoriteDelivery;
      AppCompatImageView itemChooseFavoriteDelivery = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseFavoriteDelivery == null) {
        break missingId;
      }

      id = R.id.itemChooseFavoriteDivider;
      View itemChooseFavoriteDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseFavoriteDivider == null) {
        break missingId;
      }

      id = R.id.itemChooseFavoriteName;
      AppCompatTextView itemChooseFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseFavoriteName == null) {
        break missingId;
      }

      id = R.id.itemChooseFavoritePickup;
      AppCompatImageView itemChooseFavoritePickup = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseFavoritePickup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root goes in twice, as rootView and as the
      // container.
      return new ItemChooseFavoriteBinding((ConstraintLayout) rootView, itemChooseFavoriteContainer,
          itemChooseFavoriteCuisine, itemChooseFavoriteDelivery, itemChooseFavoriteDivider,
          itemChooseFavoriteName, itemChooseFavoritePickup);
    }
    // A break leaves id holding the first absent view's id, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
