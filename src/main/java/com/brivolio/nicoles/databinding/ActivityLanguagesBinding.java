/*
 * Builds the activity_languages layout and resolves four child views plus the LinearLayout root
 * into final fields. The inflate methods create the tree and delegate to bind. bind checks each id
 * in turn and throws on the first one it cannot find, so the fields of a returned holder are
 * non-null.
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

/**
 * This class represents a binding for the ActivityLanguages layout.
 */
public final class ActivityLanguagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewLanguagesProgressCircle;

    @NonNull
    public final LinearLayout layoutLanguageContainer;

    @NonNull
    public final LinearLayout layoutLoadingLanguages;

    @NonNull
    public final TextView textViewLoadLanguages;

    /**
     * Private and reached only from bind, after all four lookups have succeeded. The two
     * LinearLayout arguments are matched by position, so swapping them would go unnoticed by the
     * compiler.
     */
    private ActivityLanguagesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewLanguagesProgressCircle,
            @NonNull LinearLayout layoutLanguageContainer, @NonNull LinearLayout layoutLoadingLanguages,
            @NonNull TextView textViewLoadLanguages) {
        this.rootView = rootView;
        this.imageViewLanguagesProgressCircle = imageViewLanguagesProgressCircle;
        this.layoutLanguageContainer = layoutLanguageContainer;
        this.layoutLoadingLanguages = layoutLoadingLanguages;
        this.textViewLoadLanguages = textViewLoadLanguages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below with addView rather than by the inflater. A null parent with
        // attachToParent true therefore throws at that addView call.
        View root = inflater.inflate(R.layout.activity_languages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguagesBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so it still names the failing view after a break.
      int id;
      missingId: {
        // Order decides which view the error reports. If the progress-circle image and the
        // container are both present but layout_loading_languages is missing, id ends as
        // R.id.layout_loading_languages and text_view_load_languages is never searched for.
        id = R.id.image_view_languages_progress_circle;
        ImageView imageViewLanguagesProgressCircle = ViewBindings.findChildViewById(rootView, id);
        if (imageViewLanguagesProgressCircle == null) {
          break missingId;
        }

        id = R.id.layout_language_container;
        LinearLayout layoutLanguageContainer = ViewBindings.findChildViewById(rootView, id);
        if (layoutLanguageContainer == null) {
          break missingId;
        }

        id = R.id.layout_loading_languages;
        LinearLayout layoutLoadingLanguages = ViewBindings.findChildViewById(rootView, id);
        if (layoutLoadingLanguages == null) {
          break missingId;
        }

        id = R.id.text_view_load_languages;
        TextView textViewLoadLanguages = ViewBindings.findChildViewById(rootView, id);
        if (textViewLoadLanguages == null) {
          break missingId;
        }

        // The root is cast rather than searched for, so a non-LinearLayout top element throws
        // ClassCastException instead of the missing-view error.
        return new ActivityLanguagesBinding((LinearLayout) rootView,
            imageViewLanguagesProgressCircle, layoutLanguageContainer, layoutLoadingLanguages,
            textViewLoadLanguages);
      }
      // The resource name gives the message a readable package:type/entry identifier for the
      // absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
