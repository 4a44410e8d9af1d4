/*
 * Shows picker images in a RecyclerView, with thumbnails that load lazily. setData diffs the new
 * list against the old one. onBindViewHolder shows a cached or embedded thumbnail, or else shows a
 * placeholder and asks the ThumbnailDelegate to load one. When a thumbnail arrives,
 * notifyItemChanged(ThumbnailData) fills the cache and redraws the affected rows. Clicks are sent
 * to the ImageDataSelectedDelegate. Both delegates must be set before rows are bound or thumbnails
 * arrive.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.ImageLoad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGalleryRecyclerAdapter extends RecyclerView.Adapter<ImageGalleryRecyclerAdapter.ImageViewHolder> {

    private ThumbnailDelegate delegate;
    private ImageDataSelectedDelegate itemClickDelegate;
    private List<ImageData> data;

    /**
     * The cache is keyed by ImageData, so equals and hashCode on ImageData decide whether a cached
     * thumbnail is found.
     */
    private Map<ImageData, ThumbnailData> thumbnailData = new HashMap<>();

    public void setData(List<ImageData> data) {
        // The diff must be computed against the old list before the field is replaced. A null old
        // list counts as empty, so the first call reports every item as inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ImageDataDiffCallback(this.data, data));
        this.data = data;
        diffResult.dispatchUpdatesTo(this);
    }


    /**
     * The argument is not used. Every row without a cached thumbnail asks the delegate again, and
     * only rows that now get one are cached and redrawn.
     */
    public void notifyItemChanged(ThumbnailData data) {
        if (this.data != null) {
            for (int i = 0; i < this.data.size(); i++) {
                ImageData imageData = this.data.get(i);
                ThumbnailData thumbnail = thumbnailData.get(imageData);
                if (thumbnail == null) {
                    thumbnail = delegate.getThumbnailData(imageData);
                    if (thumbnail != null) {
                        thumbnailData.put(imageData, thumbnail);
                        notifyItemChanged(i);
                    }

                }
            }

        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        ImageData imageData = data.get(position);
        ThumbnailData thumbnail = thumbnailData.get(imageData);
        // Falls back to the thumbnail stored on the ImageData when the cache has none or it needs
        // restoring.
        if (ThumbnailData.isNeedRestore(thumbnail)) {
            thumbnail = imageData.getThumbnailData();
        }
        if (ThumbnailData.isNeedRestore(thumbnail)) {
            // Posting runs the delegate request after the current bind pass rather than during it,
            // and the placeholder stays until a thumbnail arrives.
            holder.image.post(new Runnable() {
                @Override
                public void run() {
                    delegate.getThumbnail(imageData);
                }
            });
            holder.image.setImageResource(R.drawable.ic_image_pick);
        } else {
            // The image's tag is passed along with the bitmap to the image loader.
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

    public void setItemClickDelegate(ImageDataSelectedDelegate itemClickDelegate) {
        this.itemClickDelegate = itemClickDelegate;
    }


    public static class ImageDataDiffCallback extends DiffUtil.Callback {

        private final List<ImageData> oldList;
        private final List<ImageData> newList;

        public ImageDataDiffCallback(List<ImageData> oldList, List<ImageData> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            // Null lists count as size 0, so DiffUtil never calls the item comparisons on them.
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Both identity and contents use equals, so an item whose equals result changes is
            // treated as a different item rather than as an update.
            return oldList.get(oldItemPosition)
                    .equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition)
                    .equals(newList.get(newItemPosition));
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_image_picker_image)
        ImageView image;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
