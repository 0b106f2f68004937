/*
 * Binds the settings_left_layout view tree: a LinearLayout root with 27 required children (eight
 * ImageViews, nine LinearLayouts and ten TextViews), each stored in a public final field. Every
 * entry point ends in bind. bind resolves the children one by one, ImageViews first, then
 * LinearLayouts, then TextViews, and throws on the first missing id, so a partly filled binding is
 * never returned. No ImageView is bound for the languages row, and textViewSettingsOther has
 * neither an ImageView nor a LinearLayout with the same suffix.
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

public final class SettingsLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of eight ImageViews, each paired by suffix with a row. Each is found by an
   * id with the same suffix and must be an ImageView in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView imageViewSettigsAbout;

  @NonNull
  public final ImageView imageViewSettigsAddress;

  @NonNull
  public final ImageView imageViewSettigsFavorite;

  @NonNull
  public final ImageView imageViewSettigsFeedback;

  @NonNull
  public final ImageView imageViewSettigsHome;

  @NonNull
  public final ImageView imageViewSettigsPrivacy;

  @NonNull
  public final ImageView imageViewSettigsProfile;

  @NonNull
  public final ImageView imageViewSettigsTerms;

  /**
   * Nine LinearLayouts follow, one more than the ImageViews, because a languages row is bound here
   * with no matching ImageView field.
   */
  @NonNull
  public final LinearLayout layoutSettingsAbout;

  @NonNull
  public final LinearLayout layoutSettingsAddress;

  @NonNull
  public final LinearLayout layoutSettingsFavorite;

  @NonNull
  public final LinearLayout layoutSettingsFeedback;

  @NonNull
  public final LinearLayout layoutSettingsHome;

  @NonNull
  public final LinearLayout layoutSettingsLanguages;

  @NonNull
  public final LinearLayout layoutSettingsPrivacy;

  @NonNull
  public final LinearLayout layoutSettingsProfile;

  @NonNull
  public final LinearLayout layoutSettingsTerms;

  /**
   * Ten TextViews close the list; textViewSettingsOther is the only one with no LinearLayout of
   * the same suffix.
   */
  @NonNull
  public final TextView textViewSettingsAbout;

  @NonNull
  public final TextView textViewSettingsAddress;

  @NonNull
  public final TextView textViewSettingsFavorite;

  @NonNull
  public final TextView textViewSettingsFeedback;

  @NonNull
  public final TextView textViewSettingsHome;

  @NonNull
  public final TextView textViewSettingsLanguages;

  @NonNull
  public final TextView textViewSettingsOther;

  @NonNull
  public final TextView textViewSettingsPrivacy;

  @NonNull
  public final TextView textViewSettingsProfile;

  @NonNull
  public final TextView textViewSettingsTerms;

  /**
   * The parameter order must match both the field assignments and the argument list in bind. Many
   * neighbouring parameters share a type, so swapping two of the same type still compiles but
   * stores the wrong view in a field.
   */
  private SettingsLeftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSettigsAbout, @NonNull ImageView imageViewSettigsAddress,
      @NonNull ImageView imageViewSettigsFavorite, @NonNull ImageView imageViewSettigsFeedback,
      @NonNull ImageView imageViewSettigsHome, @NonNull ImageView imageViewSettigsPrivacy,
      @NonNull ImageView imageViewSettigsProfile, @NonNull ImageView imageViewSettigsTerms,
      @NonNull LinearLayout layoutSettingsAbout, @NonNull LinearLayout layoutSettingsAddress,
      @NonNull LinearLayout layoutSettingsFavorite, @NonNull LinearLayout layoutSettingsFeedback,
      @NonNull LinearLayout layoutSettingsHome, @NonNull LinearLayout layoutSettingsLanguages,
      @NonNull LinearLayout layoutSettingsPrivacy, @NonNull LinearLayout layoutSettingsProfile,
      @NonNull LinearLayout layoutSettingsTerms, @NonNull TextView textViewSettingsAbout,
      @NonNull TextView textViewSettingsAddress, @NonNull TextView textViewSettingsFavorite,
      @NonNull TextView textViewSettingsFeedback, @NonNull TextView textViewSettingsHome,
      @NonNull TextView textViewSettingsLanguages, @NonNull TextView textViewSettingsOther,
      @NonNull TextView textViewSettingsPrivacy, @NonNull TextView textViewSettingsProfile,
      @NonNull TextView textViewSettingsTerms) {
    this.rootView = rootView;
    this.imageViewSettigsAbout = imageViewSettigsAbout;
    this.imageViewSettigsAddress = imageViewSettigsAddress;
    this.imageViewSettigsFavorite = imageViewSettigsFavorite;
    this.imageViewSettigsFeedback = imageViewSettigsFeedback;
    this.imageViewSettigsHome = imageViewSettigsHome;
    this.imageViewSettigsPrivacy = imageViewSettigsPrivacy;
    this.imageViewSettigsProfile = imageViewSettigsProfile;
    this.imageViewSettigsTerms = imageViewSettigsTerms;
    this.layoutSettingsAbout = layoutSettingsAbout;
    this.layoutSettingsAddress = layoutSettingsAddress;
    this.layoutSettingsFavorite = layoutSettingsFavorite;
    this.layoutSettingsFeedback = layoutSettingsFeedback;
    this.layoutSettingsHome = layoutSettingsHome;
    this.layoutSettingsLanguages = layoutSettingsLanguages;
    this.layoutSettingsPrivacy = layoutSettingsPrivacy;
    this.layoutSettingsProfile = layoutSettingsProfile;
    this.layoutSettingsTerms = layoutSettingsTerms;
    this.textViewSettingsAbout = textViewSettingsAbout;
    this.textViewSettingsAddress = textViewSettingsAddress;
    this.textViewSettingsFavorite = textViewSettingsFavorite;
    this.textViewSettingsFeedback = textViewSettingsFeedback;
    this.textViewSettingsHome = textViewSettingsHome;
    this.textViewSettingsLanguages = textViewSettingsLanguages;
    this.textViewSettingsOther = textViewSettingsOther;
    this.textViewSettingsPrivacy = textViewSettingsPrivacy;
    this.textViewSettingsProfile = textViewSettingsProfile;
    this.textViewSettingsTerms = textViewSettingsTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, without a fresh lookup.
    return rootView;
  }

  @NonNull
  public static SettingsLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // by the next step, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.settings_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLeftLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // The labelled block lets every failed lookup share one error path: break skips the return,
    // and id still holds the last id tried.
    missingId: {
      // Lookups run in constructor order, so when several children are absent the exception names
      // only the earliest in this sequence. For example, a missing image_view_settigs_home is
      // reported before a missing layout_settings_home.
      id = R.id.image_view_settigs_about;
      ImageView imageViewSettigsAbout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsAbout == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_address;
      ImageView imageViewSettigsAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsAddress == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_favorite;
      ImageView imageViewSettigsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsFavorite == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_feedback;
      ImageView imageViewSettigsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsFeedback == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_home;
      ImageView imageViewSettigsHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsHome == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_privacy;
      ImageView imageViewSettigsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsPrivacy == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_profile;
      ImageView imageViewSettigsProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsProfile == null) {
        break missingId;
      }

      id = R.id.image_view_settigs_terms;
      ImageView imageViewSettigsTerms = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettigsTerms == null) {
        break missingId;
      }

      // The row containers come next. A view with one of these ids that is not a LinearLayout
      // fails the assignment with ClassCastException and never reaches the null check.
      id = R.id.layout_settings_about;
      LinearLayout layoutSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsAbout == null) {
        break missingId;
      }

      id = R.id.layout_settings_address;
      LinearLayout layoutSettingsAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsAddress == null) {
        break missingId;
      }

      id = R.id.layout_settings_favorite;
      LinearLayout layoutSettingsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsFavorite == null) {
        break missingId;
      }

      id = R.id.layout_settings_feedback;
      LinearLayout layoutSettingsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsFeedback == null) {
        break missingId;
      }

      id = R.id.layout_settings_home;
      LinearLayout layoutSettingsHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsHome == null) {
        break missingId;
      }

      // layout_settings_languages has no ImageView lookup above, so this is the first check tied
      // to the languages row.
      id = R.id.layout_settings_languages;
      LinearLayout layoutSettingsLanguages = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsLanguages == null) {
        break missingId;
      }

      id = R.id.layout_settings_privacy;
      LinearLayout layoutSettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_settings_profile;
      LinearLayout layoutSettingsProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsProfile == null) {
        break missingId;
      }

      id = R.id.layout_settings_terms;
      LinearLayout layoutSettingsTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsTerms == null) {
        break missingId;
      }

      // The TextViews come last; text_view_settings_other is checked between the languages and
      // privacy labels, matching the field order.
      id = R.id.text_view_settings_about;
      TextView textViewSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsAbout == null) {
        break missingId;
      }

      id = R.id.text_view_settings_address;
      TextView textViewSettingsAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsAddress == null) {
        break missingId;
      }

      id = R.id.text_view_settings_favorite;
      TextView textViewSettingsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsFavorite == null) {
        break missingId;
      }

      id = R.id.text_view_settings_feedback;
      TextView textViewSettingsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsFeedback == null) {
        break missingId;
      }

      id = R.id.text_view_settings_home;
      TextView textViewSettingsHome = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsHome == null) {
        break missingId;
      }

      id = R.id.text_view_settings_languages;
      TextView textViewSettingsLanguages = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsLanguages == null) {
        break missingId;
      }

      id = R.id.text_view_settings_other;
      TextView textViewSettingsOther = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsOther == null) {
        break missingId;
      }

      id = R.id.text_view_settings_privacy;
      TextView textViewSettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsPrivacy == null) {
        break missingId;
      }

      id = R.id.text_view_settings_profile;
      TextView textViewSettingsProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsProfile == null) {
        break missingId;
      }

      id = R.id.text_view_settings_terms;
      TextView textViewSettingsTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsTerms == null) {
        break missingId;
      }

      // All 27 lookups succeeded by this point. The cast requires settings_left_layout's root to
      // be a LinearLayout, and the arguments are passed in the exact constructor order.
      return new SettingsLeftLayoutBinding((LinearLayout) rootView, imageViewSettigsAbout,
          imageViewSettigsAddress, imageViewSettigsFavorite, imageViewSettigsFeedback,
          imageViewSettigsHome, imageViewSettigsPrivacy, imageViewSettigsProfile,
          imageViewSettigsTerms, layoutSettingsAbout, layoutSettingsAddress, layoutSettingsFavorite,
          layoutSettingsFeedback, layoutSettingsHome, layoutSettingsLanguages,
          layoutSettingsPrivacy, layoutSettingsProfile, layoutSettingsTerms, textViewSettingsAbout,
          textViewSettingsAddress, textViewSettingsFavorite, textViewSettingsFeedback,
          textViewSettingsHome, textViewSettingsLanguages, textViewSettingsOther,
          textViewSettingsPrivacy, textViewSettingsProfile, textViewSettingsTerms);
    }
    // Formats the id as a resource name so the message identifies which of the 27 children was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
