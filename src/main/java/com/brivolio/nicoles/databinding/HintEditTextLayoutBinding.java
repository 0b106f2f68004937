/*
 * Wraps a small layout that pairs a text field with a hint label and a separator line inside a
 * LinearLayout root. Inflation feeds bind, which looks up three children by id and throws on the
 * first absent one. The fourth field is not looked up: it is the root view itself.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class HintEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextMain;

  /**
   * Refers to the same object as rootView, so changes through either field affect the same view.
   */
  @NonNull
  public final LinearLayout layoutHintMain;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final View viewEditSeparator;

  private HintEditTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextMain, @NonNull LinearLayout layoutHintMain,
      @NonNull TextView textViewHint, @NonNull View viewEditSeparator) {
    this.rootView = rootView;
    this.editTextMain = editTextMain;
    this.layoutHintMain = layoutHintMain;
    this.textViewHint = textViewHint;
    this.viewEditSeparator = viewEditSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params (attach is false). The addView below attaches it,
    // and it fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.hint_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintEditTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a failed one leaves id naming that view for the message
      // below.
      id = R.id.edit_text_main;
      EditText editTextMain = ViewBindings.findChildViewById(rootView, id);
      if (editTextMain == null) {
        break missingId;
      }

      // The root itself is taken as this view, so there is no lookup and no null check. The cast
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutHintMain = (LinearLayout) rootView;

      id = R.id.text_view_hint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.view_edit_separator;
      View viewEditSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSeparator == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the binding's root and once as
      // layoutHintMain.
      return new HintEditTextLayoutBinding((LinearLayout) rootView, editTextMain, layoutHintMain,
          textViewHint, viewEditSeparator);
    }
    // Reached only by a break. The id still held in id becomes a resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
