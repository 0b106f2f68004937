/*
 * Binds the eula layout and exposes its agree and disagree buttons, scrollable content and its
 * text, header, footer and back-icon container as non-null fields. bind resolves the seven
 * required children in declaration order and constructs the binding only if all of them exist. The
 * inflate overloads build the view tree from the layout and delegate to bind.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ActivityEulaBinding implements ViewBinding {
  /**
   * Root view, cast from the inflated layout's root in bind; it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAgreeTerms;

  @NonNull
  public final Button buttonDisagreeTerms;

  /**
   * Scroll container for the content text; bind finds it and eulaContentText separately, each
   * searched from rootView.
   */
  @NonNull
  public final ScrollView eulaContent;

  @NonNull
  public final TextView eulaContentText;

  @NonNull
  public final LinearLayout eulaFooter;

  @NonNull
  public final FrameLayout eulaHeader;

  @NonNull
  public final LinearLayout toolbarBackIconView;

  /**
   * Private: bind is the only caller, and it passes the views only after every lookup has
   * succeeded.
   */
  private ActivityEulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAgreeTerms, @NonNull Button buttonDisagreeTerms,
      @NonNull ScrollView eulaContent, @NonNull TextView eulaContentText,
      @NonNull LinearLayout eulaFooter, @NonNull FrameLayout eulaHeader,
      @NonNull LinearLayout toolbarBackIconView) {
    this.rootView = rootView;
    this.buttonAgreeTerms = buttonAgreeTerms;
    this.buttonDisagreeTerms = buttonDisagreeTerms;
    this.eulaContent = eulaContent;
    this.eulaContentText = eulaContentText;
    this.eulaFooter = eulaFooter;
    this.eulaHeader = eulaHeader;
    this.toolbarBackIconView = toolbarBackIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root view, not the parent that
    // attaching inflation would return.
    View root = inflater.inflate(R.layout.activity_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEulaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still set to that view's id;
    // reaching the return means every view was found.
    missingId: {
      id = R.id.button_agree_terms;
      Button buttonAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreeTerms == null) {
        break missingId;
      }

      id = R.id.button_disagree_terms;
      Button buttonDisagreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisagreeTerms == null) {
        break missingId;
      }

      id = R.id.eulaContent;
      ScrollView eulaContent = ViewBindings.findChildViewById(rootView, id);
      if (eulaContent == null) {
        break missingId;
      }

      id = R.id.eulaContentText;
      TextView eulaContentText = ViewBindings.findChildViewById(rootView, id);
      if (eulaContentText == null) {
        break missingId;
      }

      id = R.id.eulaFooter;
      LinearLayout eulaFooter = ViewBindings.findChildViewById(rootView, id);
      if (eulaFooter == null) {
        break missingId;
      }

      id = R.id.eulaHeader;
      FrameLayout eulaHeader = ViewBindings.findChildViewById(rootView, id);
      if (eulaHeader == null) {
        break missingId;
      }

      id = R.id.toolbarBackIconView;
      // Last required lookup; a missing back-icon container is reported the same way as any other
      // missing view.
      LinearLayout toolbarBackIconView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIconView == null) {
        break missingId;
      }

      return new ActivityEulaBinding((ConstraintLayout) rootView, buttonAgreeTerms,
          buttonDisagreeTerms, eulaContent, eulaContentText, eulaFooter, eulaHeader,
          toolbarBackIconView);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
