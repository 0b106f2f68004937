/*
 * Inflates or wraps the language_view layout and holds typed references to its LinearLayout root
 * and three children: two ImageViews and one TextView. Both inflate overloads end in bind, and
 * bind can also be called directly on a view that already exists. bind looks up each child by id
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same view tree for its whole life.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class LanguageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewChecked;

  @NonNull
  public final ImageView imageViewProgress;

  @NonNull
  public final TextView textViewName;

  private LanguageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewChecked, @NonNull ImageView imageViewProgress,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewChecked = imageViewChecked;
    this.imageViewProgress = imageViewProgress;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. The parent is still
    // passed so that the root's layout params are built for that parent, and the add happens on
    // the next line instead. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.language_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_view_checked;
      ImageView imageViewChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecked == null) {
        break missingId;
      }

      id = R.id.image_view_progress;
      ImageView imageViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LanguageViewBinding((LinearLayout) rootView, imageViewChecked, imageViewProgress,
          textViewName);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the absent child, for example the image_view_progress id when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
