/*
 * Binds the about layout, whose root is a LinearLayout holding one WebView, and exposes that
 * WebView as a field; instances come only from the static inflate and bind methods.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewAbout;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull WebView webViewAbout) {
    this.rootView = rootView;
    this.webViewAbout = webViewAbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view manually lets bind run on the
    // layout's own root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // A successful lookup returns from inside the labeled block; breaking out leaves id holding
    // the resource that was not found, which the exception message names.
    missingId: {
      id = R.id.web_view_about;
      WebView webViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (webViewAbout == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, webViewAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
