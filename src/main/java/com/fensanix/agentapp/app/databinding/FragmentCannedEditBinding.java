/*
 * Gives typed access to the views of the canned-edit layout: a toolbar with back button and title,
 * a text input, a tag field with suggestions, and add and delete controls. inflate creates the
 * layout and passes its root to bind, and bind can also be called on an existing view. bind
 * resolves all seven required children by id before creating the instance; if any is absent, it
 * throws with the name of the first id it could not find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fensanix.agentapp.app.R;

public final class FragmentCannedEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cannedEditAdd;

  @NonNull
  public final ImageButton cannedEditBack;

  @NonNull
  public final TextView cannedEditDelete;

  @NonNull
  public final AutoCompleteTextView cannedEditTag;

  @NonNull
  public final TextInputEditText cannedEditText;

  @NonNull
  public final TextView cannedEditTitle;

  @NonNull
  public final Toolbar cannedEditToolbar;

  /**
   * Private so that every instance comes from bind, after all seven views were found.
   */
  private FragmentCannedEditBinding(@NonNull LinearLayout rootView, @NonNull Button cannedEditAdd,
      @NonNull ImageButton cannedEditBack, @NonNull TextView cannedEditDelete,
      @NonNull AutoCompleteTextView cannedEditTag, @NonNull TextInputEditText cannedEditText,
      @NonNull TextView cannedEditTitle, @NonNull Toolbar cannedEditToolbar) {
    this.rootView = rootView;
    this.cannedEditAdd = cannedEditAdd;
    this.cannedEditBack = cannedEditBack;
    this.cannedEditDelete = cannedEditDelete;
    this.cannedEditTag = cannedEditTag;
    this.cannedEditText = cannedEditText;
    this.cannedEditTitle = cannedEditTitle;
    this.cannedEditToolbar = cannedEditToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCannedEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the returned root is not attached anywhere, and its
    // layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCannedEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; attaching is done by
    // hand below, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_canned_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCannedEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that was
    // missing; for example, if the tag field is absent, id is R.id.canned_edit_tag and the text,
    // title and toolbar lookups never run.
    missingId: {
      id = R.id.canned_edit_add;
      Button cannedEditAdd = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditAdd == null) {
        break missingId;
      }

      id = R.id.canned_edit_back;
      ImageButton cannedEditBack = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditBack == null) {
        break missingId;
      }

      id = R.id.canned_edit_delete;
      TextView cannedEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditDelete == null) {
        break missingId;
      }

      id = R.id.canned_edit_tag;
      AutoCompleteTextView cannedEditTag = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditTag == null) {
        break missingId;
      }

      id = R.id.canned_edit_text;
      TextInputEditText cannedEditText = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditText == null) {
        break missingId;
      }

      id = R.id.canned_edit_title;
      TextView cannedEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditTitle == null) {
        break missingId;
      }

      id = R.id.canned_edit_toolbar;
      Toolbar cannedEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cannedEditToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCannedEditBinding((LinearLayout) rootView, cannedEditAdd, cannedEditBack,
          cannedEditDelete, cannedEditTag, cannedEditText, cannedEditTitle, cannedEditToolbar);
    }
    // Resolves the id to its resource name for the exception message, so the failure names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
