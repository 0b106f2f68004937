/*
 * Wraps the toolbar_content layout so callers get its root ConstraintLayout plus the back-icon
 * LinearLayout and the title text view as typed fields. Either inflate overload creates the view
 * tree and hands it to bind. bind looks up each required child by id and builds the holder, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbarBackIconView;

  @NonNull
  public final AppCompatTextView toolbarTitleTextView;

  /**
   * Private, so instances only come from bind, after every required child has been found.
   */
  private ToolbarContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbarBackIconView, @NonNull AppCompatTextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.toolbarBackIconView = toolbarBackIconView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The addView below then attaches the view, and the returned root is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order. For example, if the back icon exists but the title view does
    // not, id holds R.id.toolbarTitleTextView when the break fires.
    missingId: {
      id = R.id.toolbarBackIconView;
      LinearLayout toolbarBackIconView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIconView == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      AppCompatTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ToolbarContentBinding((ConstraintLayout) rootView, toolbarBackIconView,
          toolbarTitleTextView);
    }
    // Resolves the numeric id to its resource name so the message names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
