/*
 * Binds the five views of the view_multilogo layout after they are inflated into a caller-supplied
 * parent: a count label, two ViewLogo views and two plain views. inflate attaches the layout's
 * views to the parent and binds the parent itself, so getRoot returns that parent. All five views
 * are required, and bind stops at the first one missing and throws with its resource name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ViewMultilogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView multilogoCount;

  @NonNull
  public final ViewLogo multilogoFirst;

  @NonNull
  public final ViewLogo multilogoSecond;

  @NonNull
  public final View multilogoSecondBack;

  @NonNull
  public final View multilogoSecondBackInvis;

  /**
   * Private so that only bind can create instances, after its null checks; every field is
   * therefore non-null.
   */
  private ViewMultilogoBinding(@NonNull View rootView, @NonNull TextView multilogoCount,
      @NonNull ViewLogo multilogoFirst, @NonNull ViewLogo multilogoSecond,
      @NonNull View multilogoSecondBack, @NonNull View multilogoSecondBackInvis) {
    this.rootView = rootView;
    this.multilogoCount = multilogoCount;
    this.multilogoFirst = multilogoFirst;
    this.multilogoSecond = multilogoSecond;
    this.multilogoSecondBack = multilogoSecondBack;
    this.multilogoSecondBackInvis = multilogoSecondBackInvis;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultilogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit null check backs up the @NonNull annotation, since the parent both receives
    // the inflated views and becomes the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_multilogo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultilogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup the break skips the constructor, and id keeps the last id tried. For
    // example, with multilogo_first missing, the exception names multilogo_first, and
    // multilogo_second, multilogo_second_back and multilogo_second_back_invis are never looked up.
    missingId: {
      id = R.id.multilogo_count;
      TextView multilogoCount = ViewBindings.findChildViewById(rootView, id);
      if (multilogoCount == null) {
        break missingId;
      }

      id = R.id.multilogo_first;
      ViewLogo multilogoFirst = ViewBindings.findChildViewById(rootView, id);
      if (multilogoFirst == null) {
        break missingId;
      }

      id = R.id.multilogo_second;
      ViewLogo multilogoSecond = ViewBindings.findChildViewById(rootView, id);
      if (multilogoSecond == null) {
        break missingId;
      }

      id = R.id.multilogo_second_back;
      View multilogoSecondBack = ViewBindings.findChildViewById(rootView, id);
      if (multilogoSecondBack == null) {
        break missingId;
      }

      id = R.id.multilogo_second_back_invis;
      View multilogoSecondBackInvis = ViewBindings.findChildViewById(rootView, id);
      if (multilogoSecondBackInvis == null) {
        break missingId;
      }

      return new ViewMultilogoBinding(rootView, multilogoCount, multilogoFirst, multilogoSecond,
          multilogoSecondBack, multilogoSecondBackInvis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
