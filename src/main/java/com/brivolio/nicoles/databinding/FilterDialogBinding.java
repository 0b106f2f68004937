/*
 * Wraps the filter dialog's layout: a LinearLayout root with an OK button, content and actions
 * containers, a Spinner for the choice, and a title. Callers inflate through either overload or
 * call bind on an existing tree. bind fetches the five children by id and throws on the first
 * absent one. The spinner's adapter and selection handling are not set up here.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class FilterDialogBinding implements ViewBinding {
  /**
   * Root of the dialog's view tree, handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogOk;

  @NonNull
  public final LinearLayout layoutDialogActions;

  @NonNull
  public final LinearLayout layoutDialogContent;

  /**
   * The selection widget. Its items come from whatever adapter the caller sets, not from this
   * binding.
   */
  @NonNull
  public final Spinner spinnerFilterDialog;

  @NonNull
  public final TextView textViewDialogTitle;

  /**
   * Private. bind calls it only after all five lookups have returned non-null views.
   */
  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogOk,
      @NonNull LinearLayout layoutDialogActions, @NonNull LinearLayout layoutDialogContent,
      @NonNull Spinner spinnerFilterDialog, @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.buttonDialogOk = buttonDialogOk;
    this.layoutDialogActions = layoutDialogActions;
    this.layoutDialogContent = layoutDialogContent;
    this.spinnerFilterDialog = spinnerFilterDialog;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater applies parent's layout params without adding the view. If
    // attachToParent is true, parent cannot be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order with id set just before each one, so a break leaves id
      // pointing at the first view not found.
      id = R.id.button_dialog_ok;
      Button buttonDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOk == null) {
        break missingId;
      }

      id = R.id.layout_dialog_actions;
      LinearLayout layoutDialogActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogActions == null) {
        break missingId;
      }

      id = R.id.layout_dialog_content;
      LinearLayout layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.spinner_filter_dialog;
      Spinner spinnerFilterDialog = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterDialog == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. A non-LinearLayout root still fails here with a
      // ClassCastException.
      return new FilterDialogBinding((LinearLayout) rootView, buttonDialogOk, layoutDialogActions,
          layoutDialogContent, spinnerFilterDialog, textViewDialogTitle);
    }
    // Turns the id left by the break into a resource name, so the exception identifies the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
