/*
 * Binds the frag_call_widget_dialog_end layout, whose ConstraintLayout root shows an avatar, a
 * name and a Chronometer. The inflate overloads build the tree and pass it to bind. bind checks
 * for the three children in order and either returns a holder or throws, naming the first child
 * that is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class FragCallWidgetDialogEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLogo avatar;

  /**
   * Not looked up: bind assigns the root itself here, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout callContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final Chronometer timer;

  private FragCallWidgetDialogEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLogo avatar, @NonNull ConstraintLayout callContent, @NonNull TextView name,
      @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.callContent = callContent;
    this.name = name;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallWidgetDialogEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallWidgetDialogEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.frag_call_widget_dialog_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallWidgetDialogEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ViewLogo avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      // This cast comes after the avatar check, so a missing avatar is reported before a root of
      // the wrong type could raise ClassCastException.
      ConstraintLayout callContent = (ConstraintLayout) rootView;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      Chronometer timer = ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        id = R.id.timer;
        break missingId;
      }
      return new FragCallWidgetDialogEndBinding((ConstraintLayout) rootView, avatar, callContent,
          name, timer);
    }
    // Reached only through a break, with id holding the first missing view; for example, it holds
    // name when both name and timer are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
