/*
 * Binds the item_archive layout to typed fields so a caller can fill the row without searching the
 * view tree. inflate creates the row and, if asked, attaches it to a parent, then hands it to
 * bind. bind treats the root as ArchiveFrame and makes seven child lookups in a fixed order. The
 * first view it cannot find ends the binding with a NullPointerException that names its resource
 * ID.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.MultiAgentViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root ConstraintLayout under a second name, so it and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout ArchiveFrame;

  @NonNull
  public final MultiAgentViewLogo archiveAgentImage;

  @NonNull
  public final TextView archiveAgents;

  @NonNull
  public final ViewLogo archiveImage;

  @NonNull
  public final EmojiTextView archiveName;

  @NonNull
  public final TextView archiveText;

  @NonNull
  public final TextView archiveTime;

  @NonNull
  public final ImageView reminder;

  private ItemArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ArchiveFrame, @NonNull MultiAgentViewLogo archiveAgentImage,
      @NonNull TextView archiveAgents, @NonNull ViewLogo archiveImage,
      @NonNull EmojiTextView archiveName, @NonNull TextView archiveText,
      @NonNull TextView archiveTime, @NonNull ImageView reminder) {
    this.rootView = rootView;
    this.ArchiveFrame = ArchiveFrame;
    this.archiveAgentImage = archiveAgentImage;
    this.archiveAgents = archiveAgents;
    this.archiveImage = archiveImage;
    this.archiveName = archiveName;
    this.archiveText = archiveText;
    this.archiveTime = archiveTime;
    this.reminder = reminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the attach happens separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another class fails with ClassCastException
    // before any missing ID is checked.
    ConstraintLayout ArchiveFrame = (ConstraintLayout) rootView;

    int id;
    // The lookups run in the order written and stop at the first gap. For example, if archive_name
    // is missing, the three lookups before it succeed and the break leaves id set to archive_name,
    // so archive_text and the later views are never checked.
    missingId: {
      id = R.id.archive_agent_image;
      // The generic return type is taken from the variable, so a view that has this ID but a
      // different class causes ClassCastException rather than the missing-view error.
      MultiAgentViewLogo archiveAgentImage = ViewBindings.findChildViewById(rootView, id);
      if (archiveAgentImage == null) {
        break missingId;
      }

      id = R.id.archive_agents;
      TextView archiveAgents = ViewBindings.findChildViewById(rootView, id);
      if (archiveAgents == null) {
        break missingId;
      }

      id = R.id.archive_image;
      ViewLogo archiveImage = ViewBindings.findChildViewById(rootView, id);
      if (archiveImage == null) {
        break missingId;
      }

      id = R.id.archive_name;
      EmojiTextView archiveName = ViewBindings.findChildViewById(rootView, id);
      if (archiveName == null) {
        break missingId;
      }

      id = R.id.archive_text;
      TextView archiveText = ViewBindings.findChildViewById(rootView, id);
      if (archiveText == null) {
        break missingId;
      }

      id = R.id.archive_time;
      TextView archiveTime = ViewBindings.findChildViewById(rootView, id);
      if (archiveTime == null) {
        break missingId;
      }

      id = R.id.reminder;
      ImageView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and ArchiveFrame hold one
      // object.
      return new ItemArchiveBinding((ConstraintLayout) rootView, ArchiveFrame, archiveAgentImage,
          archiveAgents, archiveImage, archiveName, archiveText, archiveTime, reminder);
    }
    // The resource name is only looked up on failure, which keeps the successful path to plain ID
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
