/*
 * Binds the view_jivoswitch layout, whose only view is a required JivoSwitch. inflate attaches the
 * layout into the caller's parent and binds that parent as the root. bind throws a
 * NullPointerException when the switch cannot be found.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.JivoSwitch;

public final class ViewJivoswitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final JivoSwitch jivoswitch;

  private ViewJivoswitchBinding(@NonNull View rootView, @NonNull JivoSwitch jivoswitch) {
    this.rootView = rootView;
    this.jivoswitch = jivoswitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJivoswitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since @NonNull does not reject null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_jivoswitch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewJivoswitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // As the only required view, a missing jivoswitch always produces a message ending in
      // id/jivoswitch.
      id = R.id.jivoswitch;
      JivoSwitch jivoswitch = ViewBindings.findChildViewById(rootView, id);
      if (jivoswitch == null) {
        break missingId;
      }

      return new ViewJivoswitchBinding(rootView, jivoswitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
