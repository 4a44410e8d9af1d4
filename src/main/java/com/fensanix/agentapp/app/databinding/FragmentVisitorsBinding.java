/*
 * Holds typed references into the visitors layout: the root LinearLayout, a tab layout, and an
 * included page bound through FragmentPageOldBinding. bind looks up each required child by id and
 * throws NullPointerException naming the first id it cannot find. inflate never lets the inflater
 * attach the view; it adds the root to the parent itself when asked.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.view.FirebaseTabLayout;

public final class FragmentVisitorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragVisitorRoot;

  @NonNull
  public final FirebaseTabLayout fragmentVisitorTabs;

  /**
   * Binding of the included page, built from the child view whose id is oldPage.
   */
  @NonNull
  public final FragmentPageOldBinding oldPage;

  private FragmentVisitorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragVisitorRoot, @NonNull FirebaseTabLayout fragmentVisitorTabs,
      @NonNull FragmentPageOldBinding oldPage) {
    this.rootView = rootView;
    this.fragVisitorRoot = fragVisitorRoot;
    this.fragmentVisitorTabs = fragmentVisitorTabs;
    this.oldPage = oldPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false defers attaching. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorsBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding the missing
    // view's id, so the code after the block can report it.
    missingId: {
      // The root is itself fragVisitorRoot. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout fragVisitorRoot = (LinearLayout) rootView;

      id = R.id.fragment_visitor_tabs;
      FirebaseTabLayout fragmentVisitorTabs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVisitorTabs == null) {
        break missingId;
      }

      id = R.id.oldPage;
      View oldPage = ViewBindings.findChildViewById(rootView, id);
      if (oldPage == null) {
        break missingId;
      }
      // Builds the nested binding from the found view. Any of its own missing children make it
      // throw in the same way.
      FragmentPageOldBinding binding_oldPage = FragmentPageOldBinding.bind(oldPage);

      return new FragmentVisitorsBinding((LinearLayout) rootView, fragVisitorRoot,
          fragmentVisitorTabs, binding_oldPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
