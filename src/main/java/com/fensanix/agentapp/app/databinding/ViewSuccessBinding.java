/*
 * Binds the view_success layout after it is inflated into a caller-supplied parent, which becomes
 * the binding root. bind resolves seven children by id. Five are required and throw with their
 * resource name when absent, while progress and sendInstruction are optional and left null if not
 * found. The resulting fields are final.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;

public final class ViewSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Optional: bind stores whatever the lookup returns, so this field and sendInstruction can be
   * null and must be checked before use.
   */
  @Nullable
  public final ProgressBar progress;

  @Nullable
  public final TextView sendInstruction;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialButton viewSuccessProgress;

  private ViewSuccessBinding(@NonNull View rootView, @NonNull ImageView checked,
      @NonNull FrameLayout frameLayout, @Nullable ProgressBar progress,
      @Nullable TextView sendInstruction, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull MaterialButton viewSuccessProgress) {
    this.rootView = rootView;
    this.checked = checked;
    this.frameLayout = frameLayout;
    this.progress = progress;
    this.sendInstruction = sendInstruction;
    this.textView = textView;
    this.textView2 = textView2;
    this.viewSuccessProgress = viewSuccessProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check: the parent receives the inflated views and is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_success, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Required lookups break out on null with id still set to the failing view's id. The two
    // optional lookups also assign id, but they never break, so the textView lookup overwrites id
    // before any later failure can report it. For example, with textView2 missing, id is
    // R.id.textView2 at the break, and view_success_progress is not looked up.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // No null check here: a missing progress bar leaves this local null and bind carries on.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sendInstruction;
      TextView sendInstruction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view_success_progress;
      MaterialButton viewSuccessProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccessProgress == null) {
        break missingId;
      }

      return new ViewSuccessBinding(rootView, checked, frameLayout, progress, sendInstruction,
          textView, textView2, viewSuccessProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
