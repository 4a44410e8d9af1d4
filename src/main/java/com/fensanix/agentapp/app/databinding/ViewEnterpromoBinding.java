/*
 * Binds the three views of the view_enterpromo layout, all of them required: the back button, the
 * next control and the promo text field. inflate adds the layout into the caller's parent and
 * binds that parent as the root. bind throws a NullPointerException naming the first view it
 * cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class ViewEnterpromoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton toolbarBack;

  /**
   * This id is shared with other bindings but typed here as ProgressButtonViewGroup, so code
   * written against MaterialButton elsewhere does not apply to this field.
   */
  @NonNull
  public final ProgressButtonViewGroup viewEntermailNext;

  @NonNull
  public final AppCompatEditText viewEnterpromoField;

  private ViewEnterpromoBinding(@NonNull View rootView, @NonNull ImageButton toolbarBack,
      @NonNull ProgressButtonViewGroup viewEntermailNext,
      @NonNull AppCompatEditText viewEnterpromoField) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.viewEntermailNext = viewEntermailNext;
    this.viewEnterpromoField = viewEnterpromoField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterpromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard because the @NonNull annotation does not stop a null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation means the parent, not a fresh view, becomes the root that bind
    // searches.
    inflater.inflate(R.layout.view_enterpromo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEnterpromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked in order toolbar_back, view_entermail_next, view_enterpromo_field; with id set
      // before each lookup, the first one missing is the one named in the exception.
      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.view_entermail_next;
      ProgressButtonViewGroup viewEntermailNext = ViewBindings.findChildViewById(rootView, id);
      if (viewEntermailNext == null) {
        break missingId;
      }

      id = R.id.view_enterpromo_field;
      AppCompatEditText viewEnterpromoField = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterpromoField == null) {
        break missingId;
      }

      return new ViewEnterpromoBinding(rootView, toolbarBack, viewEntermailNext, viewEnterpromoField);
    }
    // Reached only through a break; the resource name, for example one ending in
    // id/view_enterpromo_field, makes the failing view identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
