/*
 * Binds view_banner_call, a ScrollView root containing a Button that shares the layout's name.
 * inflate creates the tree and calls bind. bind finds the button under the root and otherwise
 * throws with the resource name of its id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ViewBannerCallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button viewBannerCall;

  private ViewBannerCallBinding(@NonNull ScrollView rootView, @NonNull Button viewBannerCall) {
    this.rootView = rootView;
    this.viewBannerCall = viewBannerCall;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_banner_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_banner_call;
      // The button is searched for among the root's children, not on the root itself, so a root
      // that carried this id would not satisfy the lookup.
      Button viewBannerCall = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerCall == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the button was found, and throws ClassCastException
      // for any other root type.
      return new ViewBannerCallBinding((ScrollView) rootView, viewBannerCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
