/*
 * Binds the views of the frame_main layout to typed fields. inflate creates the layout, can add it
 * to a parent, and passes the root to bind; bind can also wrap a view that is already inflated.
 * bind finds each required child by id in a fixed order and builds the binding only if all are
 * present. The first missing id is reported in a NullPointerException. The root must be a
 * DrawerLayout, which getRoot and the drawerLayout field both expose.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/**
 * The constructor is private, so instances come only from bind, and the final fields keep the
 * views found at that time.
 */
public final class FrameMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The same object as rootView, filled by casting the root rather than by a child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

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
  public final FrameLayout menu;

  @NonNull
  public final TextView networkState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleProgressCallView viewCallProgress;

  private FrameMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView drawerNavigationHeader,
      @NonNull NavigationView drawerNavigationMenu, @NonNull NavigationView drawerNavigationRight,
      @NonNull FrameLayout fragmentContainer, @NonNull CoordinatorLayout frameCoordinator,
      @NonNull SwipeRefreshLayout frameRefreshHolder, @NonNull FrameLayout menu,
      @NonNull TextView networkState, @NonNull Toolbar toolbar,
      @NonNull SimpleProgressCallView viewCallProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.drawerNavigationHeader = drawerNavigationHeader;
    this.drawerNavigationMenu = drawerNavigationMenu;
    this.drawerNavigationRight = drawerNavigationRight;
    this.fragmentContainer = fragmentContainer;
    this.frameCoordinator = frameCoordinator;
    this.frameRefreshHolder = frameRefreshHolder;
    this.menu = menu;
    this.networkState = networkState;
    this.toolbar = toolbar;
    this.viewCallProgress = viewCallProgress;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root rather than parent,
    // which bind needs. parent may still supply layout params.
    View root = inflater.inflate(R.layout.frame_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup jumps past the return at the end of this block to the throw below,
    // leaving id set to the view that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout throws ClassCastException here, after only the appbar
      // lookup; a missing appbar is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      id = R.id.menu;
      FrameLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // If networkState is absent, the eight lookups before it succeed, id stays
      // R.id.networkState, and toolbar and view_call_progress are never looked up.
      id = R.id.networkState;
      TextView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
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

      return new FrameMainBinding((DrawerLayout) rootView, appbar, drawerLayout,
          drawerNavigationHeader, drawerNavigationMenu, drawerNavigationRight, fragmentContainer,
          frameCoordinator, frameRefreshHolder, menu, networkState, toolbar, viewCallProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
