/*
 * Wraps a layout that is a single AppCompatTextView with no children, so binding it needs no id
 * lookups. bind only checks for null and casts the root, and the root serves as both getRoot's
 * value and the one public field.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brivolio.nicoles.R;

public final class ItemChooseFavoriteOtherBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final AppCompatTextView itemChooseOtherTextView;

  private ItemChooseFavoriteOtherBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView itemChooseOtherTextView) {
    this.rootView = rootView;
    this.itemChooseOtherTextView = itemChooseOtherTextView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseFavoriteOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseFavoriteOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_favorite_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseFavoriteOtherBinding bind(@NonNull View rootView) {
    // Explicit null guard: this bind has no lookup that would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only way a non-null root can fail here: a root of any other class throws
    // ClassCastException.
    AppCompatTextView itemChooseOtherTextView = (AppCompatTextView) rootView;

    return new ItemChooseFavoriteOtherBinding((AppCompatTextView) rootView,
        itemChooseOtherTextView);
  }
}
