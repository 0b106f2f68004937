/*
 * Builds the activity_feedback layout and looks up its button and its text view. bind throws if
 * either one is absent, so a returned holder contains both views plus the LinearLayout root.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

/**
 * This class represents a binding for the ActivityFeedback layout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonFeedback;

    @NonNull
    public final TextView textViewFeedbackText;

    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFeedback,
            @NonNull TextView textViewFeedbackText) {
        this.rootView = rootView;
        this.buttonFeedback = buttonFeedback;
        this.textViewFeedbackText = textViewFeedbackText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. A true attachToParent with a null
        // parent throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The button is checked first, so if both views are missing, the error names
        // button_feedback.
        id = R.id.button_feedback;
        Button buttonFeedback = ViewBindings.findChildViewById(rootView, id);
        if (buttonFeedback == null) {
          break missingId;
        }

        id = R.id.text_view_feedback_text;
        TextView textViewFeedbackText = ViewBindings.findChildViewById(rootView, id);
        if (textViewFeedbackText == null) {
          break missingId;
        }

        // Throws ClassCastException if the layout's top element is not a LinearLayout.
        return new ActivityFeedbackBinding((LinearLayout) rootView, buttonFeedback, textViewFeedbackText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
