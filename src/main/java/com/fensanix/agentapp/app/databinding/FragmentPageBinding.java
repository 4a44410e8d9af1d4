/*
 * Wraps the inflated fragment_page layout, whose root is a PageContentView that also serves as the
 * content field. bind checks twelve child views in a fixed order and throws a NullPointerException
 * naming the first one missing. The schedulerBanner child is wrapped in its own
 * SchedulerBannerViewBinding, so its inner views bind at the same time. inflate creates the view
 * unattached and adds it to the parent only when asked.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;
import com.fensanix.mobile.support.view.PageContentView;

public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  private final PageContentView rootView;

  /**
   * The same object as the root; it is kept as a separate field because the root view itself
   * carries the content id.
   */
  @NonNull
  public final PageContentView content;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ProgressButtonViewGroup emptyFakeChat;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView instructionPlaceholder;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * A nested binding rather than a View; its own bind has already checked the banner's children
   * when this object exists.
   */
  @NonNull
  public final SchedulerBannerViewBinding schedulerBanner;

  @NonNull
  public final TextView sendInstruction;

  @NonNull
  public final Guideline startGuideline;

  private FragmentPageBinding(@NonNull PageContentView rootView,
      @NonNull PageContentView content, @NonNull TextView emptyDescription,
      @NonNull ProgressButtonViewGroup emptyFakeChat, @NonNull ImageView emptyImage,
      @NonNull TextView emptyTitle, @NonNull Guideline endGuideline,
      @NonNull TextView instructionPlaceholder, @NonNull ImageView lock,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull SchedulerBannerViewBinding schedulerBanner, @NonNull TextView sendInstruction,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.content = content;
    this.emptyDescription = emptyDescription;
    this.emptyFakeChat = emptyFakeChat;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.endGuideline = endGuideline;
    this.instructionPlaceholder = instructionPlaceholder;
    this.lock = lock;
    this.recycler = recycler;
    this.refresh = refresh;
    this.schedulerBanner = schedulerBanner;
    this.sendInstruction = sendInstruction;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public PageContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; the parent gets the view only through addView, which fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id before searching, so a break leaves id naming the first
    // view that was not found.
    missingId: {
      // The root cast comes first, so a root of the wrong type throws ClassCastException before
      // any child lookup.
      PageContentView content = (PageContentView) rootView;

      id = R.id.emptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyFakeChat;
      ProgressButtonViewGroup emptyFakeChat = ViewBindings.findChildViewById(rootView, id);
      if (emptyFakeChat == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.instructionPlaceholder;
      TextView instructionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (instructionPlaceholder == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.schedulerBanner;
      // Looked up as a plain View, because the included layout is bound separately just below.
      View schedulerBanner = ViewBindings.findChildViewById(rootView, id);
      if (schedulerBanner == null) {
        break missingId;
      }
      // Runs before sendInstruction is checked, so a banner missing its own children fails here
      // with the banner binding's error, even if later views in this layout are present.
      SchedulerBannerViewBinding binding_schedulerBanner = SchedulerBannerViewBinding.bind(schedulerBanner);

      id = R.id.sendInstruction;
      TextView sendInstruction = ViewBindings.findChildViewById(rootView, id);
      if (sendInstruction == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new FragmentPageBinding((PageContentView) rootView, content, emptyDescription,
          emptyFakeChat, emptyImage, emptyTitle, endGuideline, instructionPlaceholder, lock,
          recycler, refresh, binding_schedulerBanner, sendInstruction, startGuideline);
    }
    // Reached only from a break; getResourceName returns the full resource name of the missing id,
    // for example the one for recycler if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
