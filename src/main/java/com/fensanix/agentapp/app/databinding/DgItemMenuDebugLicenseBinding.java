/*
 * Binds the dg_item_menu_debug_license layout and exposes four text views, for license type, user
 * count, end date and features, under a ConstraintLayout root. The inflate overloads build the
 * view tree and hand its root to bind. bind resolves all four children in a fixed order and either
 * returns a binding holding them or throws, naming the first id it could not find. Callers then
 * write the texts through the public final fields.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemMenuDebugLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView licenseType;

  @NonNull
  public final TextView usersCount;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView features;

  private DgItemMenuDebugLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView licenseType, @NonNull TextView usersCount, @NonNull TextView endDate, @NonNull TextView features) {
    this.rootView = rootView;
    this.licenseType = licenseType;
    this.usersCount = usersCount;
    this.endDate = endDate;
    this.features = features;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemMenuDebugLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemMenuDebugLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root. When a
    // parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.dg_item_menu_debug_license, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemMenuDebugLicenseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. So a layout
    // that has licenseType and usersCount but lacks endDate reports R.id.endDate and never checks
    // features.
    missingId: {
      id = R.id.licenseType;
      TextView licenseType = ViewBindings.findChildViewById(rootView, id);
      if (licenseType == null) {
        break missingId;
      }

      id = R.id.usersCount;
      TextView usersCount = ViewBindings.findChildViewById(rootView, id);
      if (usersCount == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.features;
      TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      return new DgItemMenuDebugLicenseBinding((ConstraintLayout) rootView, licenseType, usersCount, endDate, features);
    }
    // Turns the numeric id into its resource name, so the exception message shows the layout's id
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
