/*
 * Gives typed access to the scan screen's layout: a RelativeLayout root holding a progress image,
 * a bottom text block and two text views. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id, throws if one is absent, and passes them all to the
 * private constructor. bind can also wrap a tree inflated elsewhere. All fields are final, so a
 * binding stays tied to the tree it was built from.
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

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout rather than as a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewScanProgressCircle;

  @NonNull
  public final LinearLayout layoutBottomText;

  @NonNull
  public final TextView textViewEnjoy;

  @NonNull
  public final TextView textViewRestYouLove;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewScanProgressCircle, @NonNull LinearLayout layoutBottomText,
      @NonNull TextView textViewEnjoy, @NonNull TextView textViewRestYouLove) {
    this.rootView = rootView;
    this.imageViewScanProgressCircle = imageViewScanProgressCircle;
    this.layoutBottomText = layoutBottomText;
    this.textViewEnjoy = textViewEnjoy;
    this.textViewRestYouLove = textViewRestYouLove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // it while the attaching is left to the next step. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id in id first, so a break leaves id naming the view that was not
      // found. The views are checked in this fixed order, and only the first absent one is
      // reported.
      id = R.id.image_view_scan_progress_circle;
      ImageView imageViewScanProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScanProgressCircle == null) {
        break missingId;
      }

      id = R.id.layout_bottom_text;
      LinearLayout layoutBottomText = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomText == null) {
        break missingId;
      }

      id = R.id.text_view_enjoy;
      TextView textViewEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnjoy == null) {
        break missingId;
      }

      id = R.id.text_view_rest_you_love;
      TextView textViewRestYouLove = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestYouLove == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view exception.
      return new ActivityScanBinding((RelativeLayout) rootView, imageViewScanProgressCircle,
          layoutBottomText, textViewEnjoy, textViewRestYouLove);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
