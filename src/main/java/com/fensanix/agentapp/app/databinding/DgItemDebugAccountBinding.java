/*
 * Binds the debug account row from dg_item_debug_account, giving callers direct access to four
 * text views: dateView, googleView, loginView and serverView. inflate creates the row, optionally
 * adds it to a parent and delegates to bind. bind finds each text view under the ConstraintLayout
 * root and throws naming the first one it cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemDebugAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView googleView;

  @NonNull
  public final TextView loginView;

  @NonNull
  public final TextView serverView;

  private DgItemDebugAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateView,
      @NonNull TextView googleView, @NonNull TextView loginView, @NonNull TextView serverView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.googleView = googleView;
    this.loginView = loginView;
    this.serverView = serverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach yields a free-standing row whose layout
    // parameters come only from its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation rather than by the inflater, so bind always
    // receives the row root itself and never the parent. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dg_item_debug_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugAccountBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order dateView, googleView, loginView, serverView. With both
    // loginView and serverView absent, id is still the loginView id when the block exits, so only
    // that name is reported.
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.googleView;
      TextView googleView = ViewBindings.findChildViewById(rootView, id);
      if (googleView == null) {
        break missingId;
      }

      id = R.id.loginView;
      TextView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.serverView;
      TextView serverView = ViewBindings.findChildViewById(rootView, id);
      if (serverView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new DgItemDebugAccountBinding((ConstraintLayout) rootView, dateView, googleView,
          loginView, serverView);
    }
    // This point is reached only through a break, so id always names a view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
