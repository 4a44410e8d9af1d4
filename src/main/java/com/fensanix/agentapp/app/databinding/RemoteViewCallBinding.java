/*
 * Holds typed references to the views of the remote_view_call layout: a RelativeLayout root plus
 * an image, a name label and a Chronometer. The inflate overloads create that tree and pass it to
 * bind. bind resolves the three children by id and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class RemoteViewCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ImageView remoteImage;

  @NonNull
  public final TextView remoteName;

  @NonNull
  public final Chronometer remoteTime;

  private RemoteViewCallBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout frame,
      @NonNull ImageView remoteImage, @NonNull TextView remoteName,
      @NonNull Chronometer remoteTime) {
    this.rootView = rootView;
    this.frame = frame;
    this.remoteImage = remoteImage;
    this.remoteName = remoteName;
    this.remoteTime = remoteTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteViewCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteViewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; when attachToParent is true the add
    // happens on the next line, and parent must not be null.
    View root = inflater.inflate(R.layout.remote_view_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteViewCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // if all three children exist.
      RelativeLayout frame = (RelativeLayout) rootView;

      id = R.id.remote_image;
      ImageView remoteImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteImage == null) {
        break missingId;
      }

      id = R.id.remote_name;
      TextView remoteName = ViewBindings.findChildViewById(rootView, id);
      if (remoteName == null) {
        break missingId;
      }

      id = R.id.remote_time;
      Chronometer remoteTime = ViewBindings.findChildViewById(rootView, id);
      if (remoteTime == null) {
        break missingId;
      }

      return new RemoteViewCallBinding((RelativeLayout) rootView, frame, remoteImage, remoteName,
          remoteTime);
    }
    // Reached only through a break; id then holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
