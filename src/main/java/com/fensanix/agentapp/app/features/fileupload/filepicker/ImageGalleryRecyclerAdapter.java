/*
 * Shows images as a list of thumbnails backed by a list of ImageData. New lists are diffed against
 * the old one by path identity, thumbnails are cached per item in a map, and missing ones are
 * requested from the ThumbnailDelegate after binding while a placeholder is shown. When thumbnails
 * become available, notifyItemChanged(ThumbnailData) fills the cache and redraws the affected
 * rows; taps go to the ImageDataSelectedDelegate. Both delegates must be set before items are
 * bound or clicked.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.ImageLoad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ImageGalleryRecyclerAdapter extends RecyclerView.Adapter<ImageGalleryRecyclerAdapter.ImageViewHolder> {

    private List<ImageData> data;
    private ThumbnailDelegate delegate;
    private ImageDataSelectedDelegate itemClickDelegate;
    /**
     * Keyed by ImageData, which hashes by URI path, so a new instance with the same path reuses
     * the cached thumbnail.
     */
    private Map<ImageData, ThumbnailData> thumbnailData = new HashMap<>();

    public static class ImageDataDiffCallback extends DiffUtil.Callback {

        private final List<ImageData> oldList;
        private final List<ImageData> newList;

        public ImageDataDiffCallback(List<ImageData> oldList, List<ImageData> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        /**
         * Both checks use path equality, so a row whose path is unchanged is never re-bound by the
         * diff even if its other fields changed.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.view_image_picker_image);
        }
    }

    public void setData(List<ImageData> newData) {
        // The diff is computed before the field is replaced and dispatched after, so the adapter
        // already reports the new list when updates apply; a null old list counts as empty.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ImageDataDiffCallback(data, newData));
        data = newData;

        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Scans every row without a cached thumbnail, asks the delegate for one and redraws only rows
     * that get a non-null result; rows already cached are skipped.
     */
    public void notifyItemChanged(final ThumbnailData image) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ImageData res = data.get(i);
                if (thumbnailData.get(res) == null) {
                    ThumbnailData res2 = delegate.getThumbnailData(res);
                    if (res2 != null) {
                        thumbnailData.put(res, res2);
                        this.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflaters = LayoutInflater.from(parent.getContext());
        View imageView =  inflaters.inflate(R.layout.view_image_picker, parent, false);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final ImageData imageData = data.get(position);

        ThumbnailData thumbnail = thumbnailData.get(imageData);
        // Falls back to the thumbnail stored on the item when the cache has none that
        // isNeedRestore accepts.
        if (ThumbnailData.isNeedRestore(thumbnail)) {
            thumbnail = imageData.getThumbnailData();
        }

        if (ThumbnailData.isNeedRestore(thumbnail)) {
            // The request is posted to run after the current bind instead of during it; the
            // placeholder stays until notifyItemChanged redraws the row.
            holder.image.post(new Runnable() {
                @Override
                public void run() {
                    delegate.getThumbnail(imageData);
                }
            });

            holder.image.setImageResource(R.drawable.ic_image_pick);
        } else {
            ImageLoad.loadBitmap(holder.image, thumbnail.getThumbnail(), imageData.getTag());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickDelegate.imageDataSelected(imageData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setDelegate(ThumbnailDelegate delegate) {
        this.delegate = delegate;
    }

    public void setItemClickDelegate(ImageDataSelectedDelegate clickDelegate) {
        this.itemClickDelegate = clickDelegate;
    }
}
