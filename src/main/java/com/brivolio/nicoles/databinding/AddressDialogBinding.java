/*
 * Wraps the address dialog's layout: a LinearLayout root holding an OK button, an address text
 * field, a content block, an actions block and a title. Inflating goes through bind. bind looks up
 * all five children by id and fails with the first one it cannot find. On success it returns one
 * object whose public final fields stand in for repeated findViewById calls.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class AddressDialogBinding implements ViewBinding {
  /**
   * The dialog's outermost view, given back by getRoot, for example to pass as a dialog's content
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogOk;

  @NonNull
  public final EditText editTextAddressDialogAddress;

  @NonNull
  public final LinearLayout layoutDialogActions;

  @NonNull
  public final LinearLayout layoutDialogContent;

  @NonNull
  public final TextView textViewDialogTitle;

  /**
   * Private. It only stores the views bind has already found and checked for null.
   */
  private AddressDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogOk,
      @NonNull EditText editTextAddressDialogAddress, @NonNull LinearLayout layoutDialogActions,
      @NonNull LinearLayout layoutDialogContent, @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.buttonDialogOk = buttonDialogOk;
    this.editTextAddressDialogAddress = editTextAddressDialogAddress;
    this.layoutDialogActions = layoutDialogActions;
    this.layoutDialogContent = layoutDialogContent;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without any parent, so the root carries no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params (attach is false). The addView below does
    // the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The five ids are tried in order. id is updated before every lookup, so on a break it holds
      // the id of the first view that is absent.
      id = R.id.button_dialog_ok;
      Button buttonDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOk == null) {
        break missingId;
      }

      id = R.id.edit_text_address_dialog_address;
      EditText editTextAddressDialogAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressDialogAddress == null) {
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

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new AddressDialogBinding((LinearLayout) rootView, buttonDialogOk,
          editTextAddressDialogAddress, layoutDialogActions, layoutDialogContent,
          textViewDialogTitle);
    }
    // Converts the failing id to its resource name so the exception says which view is absent, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
