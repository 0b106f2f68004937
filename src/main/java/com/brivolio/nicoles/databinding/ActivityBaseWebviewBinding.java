/*
 * Binds the shared web view layout: a WebView, a loading image and text, and an included toolbar
 * wrapped in its own ToolbarBinding. bind checks each child in order, builds the nested binding
 * from the toolbar's root view, and passes everything to the private constructor. The inflate
 * overloads create the hierarchy and delegate to bind.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final ImageView baseWebViewLoadingProgressImageView;

  @NonNull
  public final TextView baseWebViewLoadingText;

  /**
   * Held as a nested binding rather than a View, so callers reach the toolbar's children through
   * it.
   */
  @NonNull
  public final ToolbarBinding baseWebViewToolbar;

  private ActivityBaseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView baseWebView, @NonNull ImageView baseWebViewLoadingProgressImageView,
      @NonNull TextView baseWebViewLoadingText, @NonNull ToolbarBinding baseWebViewToolbar) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
    this.baseWebViewLoadingProgressImageView = baseWebViewLoadingProgressImageView;
    this.baseWebViewLoadingText = baseWebViewLoadingText;
    this.baseWebViewToolbar = baseWebViewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseWebView;
      WebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.baseWebViewLoadingProgressImageView;
      ImageView baseWebViewLoadingProgressImageView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewLoadingProgressImageView == null) {
        break missingId;
      }

      id = R.id.baseWebViewLoadingText;
      TextView baseWebViewLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewLoadingText == null) {
        break missingId;
      }

      id = R.id.baseWebViewToolbar;
      // Looked up as a plain View because this id marks the included layout's root, whose concrete
      // type is set by that layout.
      View baseWebViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewToolbar == null) {
        break missingId;
      }
      // Built only after the null check, so ToolbarBinding.bind always receives an existing view;
      // any exception it throws propagates out of this bind.
      ToolbarBinding binding_baseWebViewToolbar = ToolbarBinding.bind(baseWebViewToolbar);

      // The cast fails unless the root is a ConstraintLayout.
      return new ActivityBaseWebviewBinding((ConstraintLayout) rootView, baseWebView,
          baseWebViewLoadingProgressImageView, baseWebViewLoadingText, binding_baseWebViewToolbar);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
