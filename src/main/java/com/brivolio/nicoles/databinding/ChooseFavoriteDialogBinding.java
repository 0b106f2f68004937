/*
 * Wraps the layout of the dialog for choosing a favorite: a LinearLayout root with a RecyclerView
 * list and a title. Inflation goes through bind. bind needs both children and throws on the first
 * one it cannot find. The list's adapter and layout manager are not set here and are left to the
 * caller.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ChooseFavoriteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseFavoriteRecyclerView;

  @NonNull
  public final TextView textViewDialogTitle;

  private ChooseFavoriteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseFavoriteRecyclerView, @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.chooseFavoriteRecyclerView = chooseFavoriteRecyclerView;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that attaching happens only through the addView below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.choose_favorite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFavoriteDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike most ids in this package, this one is in camel case. The lookup fails if the
      // layout's id is spelled differently.
      id = R.id.chooseFavoriteRecyclerView;
      RecyclerView chooseFavoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseFavoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // Both views were found, so the only remaining failure is the cast, if the layout's root is
      // not a LinearLayout.
      return new ChooseFavoriteDialogBinding((LinearLayout) rootView, chooseFavoriteRecyclerView,
          textViewDialogTitle);
    }
    // A break lands here with id still naming the first absent view, and that view's resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
