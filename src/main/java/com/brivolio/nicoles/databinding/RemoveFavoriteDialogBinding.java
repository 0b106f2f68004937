/*
 * Binds the remove_favorite_dialog layout: a LinearLayout root holding an actions LinearLayout and
 * four TextViews, named back, content, remove and title. Callers reach it through the two inflate
 * overloads or through bind on an existing view. Every route ends in bind, which looks up the five
 * children in a fixed order and builds the binding only if all of them are present. The children
 * are exposed as public final fields and the root through getRoot.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class RemoveFavoriteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutDialogActions is typed LinearLayout, so the view found under its id must be a
   * LinearLayout. findChildViewById infers its return type from the assignment, so a mismatch
   * fails with ClassCastException in bind rather than at the null check.
   */
  @NonNull
  public final LinearLayout layoutDialogActions;

  @NonNull
  public final TextView textViewDialogBack;

  @NonNull
  public final TextView textViewDialogContent;

  @NonNull
  public final TextView textViewDialogRemove;

  @NonNull
  public final TextView textViewDialogTitle;

  private RemoveFavoriteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDialogActions, @NonNull TextView textViewDialogBack,
      @NonNull TextView textViewDialogContent, @NonNull TextView textViewDialogRemove,
      @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.layoutDialogActions = layoutDialogActions;
    this.textViewDialogBack = textViewDialogBack;
    this.textViewDialogContent = textViewDialogContent;
    this.textViewDialogRemove = textViewDialogRemove;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the dialog's own root. If it were true, inflate
    // would return parent, and bind would search and wrap the parent instead.
    View root = inflater.inflate(R.layout.remove_favorite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveFavoriteDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // The five lookups run in field order. The first null leaves id set to that child's id and
    // jumps past the return to the throw.
    missingId: {
      id = R.id.layout_dialog_actions;
      LinearLayout layoutDialogActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogActions == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_back;
      TextView textViewDialogBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogBack == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_content;
      TextView textViewDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogContent == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_remove;
      TextView textViewDialogRemove = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogRemove == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // Reached only when all five children are non-null, which keeps every @NonNull field filled.
      return new RemoveFavoriteDialogBinding((LinearLayout) rootView, layoutDialogActions,
          textViewDialogBack, textViewDialogContent, textViewDialogRemove, textViewDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
