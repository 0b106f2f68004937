/*
 * Holds typed references into the open_hour_view layout: a LinearLayout root with two TextViews
 * and a plain View kept in viewCircle. Every inflate path goes through bind, which resolves the
 * three children by id in the order days, hours, circle and stops at the first one missing. The
 * fields are final, so pointing at a different tree means calling bind again.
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

public final class OpenHourViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDays;

  @NonNull
  public final TextView textViewHours;

  @NonNull
  public final View viewCircle;

  private OpenHourViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDays,
      @NonNull TextView textViewHours, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.textViewDays = textViewDays;
    this.textViewHours = textViewHours;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenHourViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenHourViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so inflate returns the layout's
    // own root rather than the parent. That root is what bind expects to wrap.
    View root = inflater.inflate(R.layout.open_hour_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenHourViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.text_view_days;
      TextView textViewDays = ViewBindings.findChildViewById(rootView, id);
      if (textViewDays == null) {
        break missingId;
      }

      id = R.id.text_view_hours;
      TextView textViewHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewHours == null) {
        break missingId;
      }

      id = R.id.view_circle;
      // viewCircle is looked up as a plain View, so any view type with this id is accepted without
      // a narrowing cast.
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new OpenHourViewBinding((LinearLayout) rootView, textViewDays, textViewHours,
          viewCircle);
    }
    // Suppose text_view_hours is absent: id was set to it just before the break, so the message
    // names text_view_hours even though text_view_days was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
