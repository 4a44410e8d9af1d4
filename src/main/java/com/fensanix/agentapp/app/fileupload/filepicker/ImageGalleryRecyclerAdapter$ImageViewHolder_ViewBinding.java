/*
 * Binds an image holder's ImageView from its layout, throwing if the view is missing. It clears
 * the binding exactly once.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class ImageGalleryRecyclerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImageGalleryRecyclerAdapter.ImageViewHolder target;

  @UiThread
  public ImageGalleryRecyclerAdapter$ImageViewHolder_ViewBinding(ImageGalleryRecyclerAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.view_image_picker_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryRecyclerAdapter.ImageViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
