/*
 * Binds the views of the frame_chat layout to typed fields, so callers reach them without their
 * own lookups. inflate builds the layout from a LayoutInflater, can add it to a parent, and hands
 * the root to bind; bind can also be called on a view that is already inflated. bind looks up each
 * required child by id in a fixed order and builds the binding only when every lookup succeeds.
 * The first id that is not found becomes a NullPointerException that names it. The root must be a
 * FullDrawerLayout; getRoot returns it, and the drawerLayout field exposes it too.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView;
import com.fensanix.agentapp.app.util.FullDrawerLayout;
import com.fensanix.voice.ui.view.VoiceRecordingView;

/**
 * Only bind creates instances, because the constructor is private, and every field is final, so a
 * binding keeps the views found at bind time.
 */
public final class FrameChatBinding implements ViewBinding {
  /**
   * The inflated root, typed as FullDrawerLayout so getRoot callers need no cast.
   */
  @NonNull
  private final FullDrawerLayout rootView;

  @NonNull
  public final LinearLayout aiTooltip;

  @NonNull
  public final TextView aiTooltipDescription;

  @NonNull
  public final TextView aiTooltipTitle;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The same object as rootView: bind casts the root to fill this field instead of looking it up
   * as a child.
   */
  @NonNull
  public final FullDrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final NavigationView drawerNavigationHeader;

  @NonNull
  public final NavigationView drawerNavigationMenu;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CoordinatorLayout frameCoordinator;

  @NonNull
  public final SwipeRefreshLayout frameRefreshHolder;

  @NonNull
  public final FragmentContainerView infoHost;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleProgressCallView viewCallProgress;

  @NonNull
  public final VoiceRecordingView voiceRecordingView;

  /**
   * Only stores references; all checks happen in bind, which passes the root twice, once as
   * rootView and once as drawerLayout.
   */
  private FrameChatBinding(@NonNull FullDrawerLayout rootView, @NonNull LinearLayout aiTooltip,
      @NonNull TextView aiTooltipDescription, @NonNull TextView aiTooltipTitle,
      @NonNull AppBarLayout appbar, @NonNull FullDrawerLayout drawerLayout,
      @NonNull NavigationView drawerNavigation, @NonNull NavigationView drawerNavigationHeader,
      @NonNull NavigationView drawerNavigationMenu, @NonNull FrameLayout fragmentContainer,
      @NonNull CoordinatorLayout frameCoordinator, @NonNull SwipeRefreshLayout frameRefreshHolder,
      @NonNull FragmentContainerView infoHost, @NonNull Toolbar toolbar,
      @NonNull SimpleProgressCallView viewCallProgress,
      @NonNull VoiceRecordingView voiceRecordingView) {
    this.rootView = rootView;
    this.aiTooltip = aiTooltip;
    this.aiTooltipDescription = aiTooltipDescription;
    this.aiTooltipTitle = aiTooltipTitle;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.drawerNavigation = drawerNavigation;
    this.drawerNavigationHeader = drawerNavigationHeader;
    this.drawerNavigationMenu = drawerNavigationMenu;
    this.fragmentContainer = fragmentContainer;
    this.frameCoordinator = frameCoordinator;
    this.frameRefreshHolder = frameRefreshHolder;
    this.infoHost = infoHost;
    this.toolbar = toolbar;
    this.viewCallProgress = viewCallProgress;
    this.voiceRecordingView = voiceRecordingView;
  }

  @Override
  @NonNull
  public FullDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container supplies layout params for the root and nothing is attached.
   */
  @NonNull
  public static FrameChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the layout's own root rather than
    // the parent, while the parent can still supply layout params; the root is then added by hand.
    View root = inflater.inflate(R.layout.frame_chat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.ai_tooltip;
      LinearLayout aiTooltip = ViewBindings.findChildViewById(rootView, id);
      if (aiTooltip == null) {
        break missingId;
      }

      id = R.id.ai_tooltip_description;
      TextView aiTooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (aiTooltipDescription == null) {
        break missingId;
      }

      id = R.id.ai_tooltip_title;
      TextView aiTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiTooltipTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself acts as the drawer layout, so it is cast, not searched for. A root that is
      // not a FullDrawerLayout fails here with ClassCastException, but only if the four lookups
      // above succeed, because a missing view breaks out first.
      FullDrawerLayout drawerLayout = (FullDrawerLayout) rootView;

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

      id = R.id.infoHost;
      FragmentContainerView infoHost = ViewBindings.findChildViewById(rootView, id);
      if (infoHost == null) {
        break missingId;
      }

      // If the toolbar is absent, the eleven earlier lookups succeed, id stays R.id.toolbar, and
      // the last two lookups never run, so the message names the toolbar.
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

      id = R.id.voiceRecordingView;
      VoiceRecordingView voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      return new FrameChatBinding((FullDrawerLayout) rootView, aiTooltip, aiTooltipDescription,
          aiTooltipTitle, appbar, drawerLayout, drawerNavigation, drawerNavigationHeader,
          drawerNavigationMenu, fragmentContainer, frameCoordinator, frameRefreshHolder, infoHost,
          toolbar, viewCallProgress, voiceRecordingView);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message shows a
    // readable layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; once it is added, the next missing
    // one would surface on a later bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
