/*
 * Holds typed references into the main frame layout: a DrawerLayout root with an app bar, a
 * toolbar, four NavigationViews, a coordinator, a swipe-refresh holder, a fragment container and a
 * call progress view. bind finds each child by id in a fixed order and stops at the first one it
 * cannot find, throwing NullPointerException with that id's resource name. inflate never lets the
 * inflater attach the view; it adds the root to the parent itself when asked.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView;

public final class FrameBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Refers to the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final NavigationView drawerNavigationHeader;

  @NonNull
  public final NavigationView drawerNavigationMenu;

  @NonNull
  public final NavigationView drawerNavigationRight;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CoordinatorLayout frameCoordinator;

  @NonNull
  public final SwipeRefreshLayout frameRefreshHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleProgressCallView viewCallProgress;

  private FrameBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView drawerNavigation,
      @NonNull NavigationView drawerNavigationHeader, @NonNull NavigationView drawerNavigationMenu,
      @NonNull NavigationView drawerNavigationRight, @NonNull FrameLayout fragmentContainer,
      @NonNull CoordinatorLayout frameCoordinator,
      @NonNull SwipeRefreshLayout frameRefreshHolder, @NonNull Toolbar toolbar,
      @NonNull SimpleProgressCallView viewCallProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.drawerNavigation = drawerNavigation;
    this.drawerNavigationHeader = drawerNavigationHeader;
    this.drawerNavigationMenu = drawerNavigationMenu;
    this.drawerNavigationRight = drawerNavigationRight;
    this.fragmentContainer = fragmentContainer;
    this.frameCoordinator = frameCoordinator;
    this.frameRefreshHolder = frameRefreshHolder;
    this.toolbar = toolbar;
    this.viewCallProgress = viewCallProgress;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false defers attaching. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the first missing view. The
    // order is appbar, drawer_navigation, drawer_navigation_header, drawer_navigation_menu,
    // drawer_navigation_right, fragment_container, frame_coordinator, frame_refresh_holder,
    // toolbar, then view_call_progress.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself is the drawer layout. The cast throws ClassCastException if the root is
      // some other type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // findChildViewById searches rootView's descendants, so these views may be nested anywhere
      // below the root.
      id = R.id.drawer_navigation;
      NavigationView drawerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigation == null) {
        break missingId;
      }

      id = R.id.drawer_navigation_header;
      NavigationView drawerNavigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigationHeader == null) {
        break missingId;
      }

      id = R.id.drawer_navigation_menu;
      NavigationView drawerNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigationMenu == null) {
        break missingId;
      }

      id = R.id.drawer_navigation_right;
      NavigationView drawerNavigationRight = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigationRight == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_coordinator;
      CoordinatorLayout frameCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (frameCoordinator == null) {
        break missingId;
      }

      id = R.id.frame_refresh_holder;
      SwipeRefreshLayout frameRefreshHolder = ViewBindings.findChildViewById(rootView, id);
      if (frameRefreshHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_call_progress;
      SimpleProgressCallView viewCallProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewCallProgress == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as drawerLayout.
      return new FrameBinding((DrawerLayout) rootView, appbar, drawerLayout, drawerNavigation,
          drawerNavigationHeader, drawerNavigationMenu, drawerNavigationRight, fragmentContainer,
          frameCoordinator, frameRefreshHolder, toolbar, viewCallProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
