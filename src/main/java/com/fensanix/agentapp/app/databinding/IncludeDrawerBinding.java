/*
 * Binds the four views of the include_drawer layout to typed fields under a LinearLayout root.
 * inflate creates the layout and can add it to a parent before handing the root to bind. bind
 * finds each view by id in a fixed order, and the first missing id becomes a NullPointerException
 * that names it.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class IncludeDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ViewLogo drawerAvatar;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final TextView name;

  private IncludeDrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull ViewLogo drawerAvatar, @NonNull AppCompatTextView email, @NonNull TextView name) {
    this.rootView = rootView;
    this.balance = balance;
    this.drawerAvatar = drawerAvatar;
    this.email = email;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the layout root, not parent; the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.include_drawer, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and reaches the throw, with id naming the missing
    // view.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.drawer_avatar;
      ViewLogo drawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (drawerAvatar == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here only when every child is present.
      return new IncludeDrawerBinding((LinearLayout) rootView, balance, drawerAvatar, email, name);
    }
    // If, say, email is absent, balance and drawer_avatar are found, name is never searched for,
    // and the message carries email's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
