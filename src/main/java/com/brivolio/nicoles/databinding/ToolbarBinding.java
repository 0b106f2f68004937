/*
 * Binds the toolbar layout, whose root is a Toolbar containing one child found by the
 * baseToolbarContent id. bind wraps that child in its own ToolbarContentBinding, so callers reach
 * the nested views through baseToolbarContent. The root is stored twice, as rootView returned by
 * getRoot and as mainToolbar.
 */
package com.brivolio.nicoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.nicoles.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ToolbarContentBinding baseToolbarContent;

  @NonNull
  public final Toolbar mainToolbar;

  private ToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ToolbarContentBinding baseToolbarContent, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.baseToolbarContent = baseToolbarContent;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step, so inflate returns the Toolbar root rather than the
    // parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing child view.
    int id;
    missingId: {
      id = R.id.baseToolbarContent;
      View baseToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbarContent == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates out of this method unchanged, since nothing
      // here catches it.
      ToolbarContentBinding binding_baseToolbarContent = ToolbarContentBinding.bind(baseToolbarContent);

      // The root itself serves as mainToolbar, so no lookup is needed. Both this cast and the one
      // below require the layout root to be an appcompat Toolbar.
      Toolbar mainToolbar = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, binding_baseToolbarContent, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
