/*
 * Customizes a library file-picker fragment so plain files and images get a single-choice row with
 * a highlighted background, and images also show a Picasso thumbnail, while directories keep the
 * library's own rows. onCreateView swaps in a layout manager that shows or hides a fast scroller,
 * which addFastScroller attaches beside the list. Selection lives in the inherited mCheckedItems
 * collection, which FileViewHolder.onClick keeps at one file. selectedViewHolder remembers the
 * highlighted row so the next click can clear it. Back presses walk up one folder at a time until
 * the root is reached.
 */
package com.fensanix.agentapp.app.features.fileupload;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.FilePickerFragment;
import com.squareup.picasso.Picasso;

import java.io.File;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class ThumbnailFilePickerFragment extends FilePickerFragment implements OnBackPressListener {
    private static final String TAG =
        ThumbnailFilePickerFragment.class.getSimpleName();
    /**
     * View types for image files and other files. Directories fall through to whatever type the
     * superclass returns, so these two values are what onCreateViewHolder and onBindViewHolder
     * test for.
     */
    private static final int VIEWTYPE_THUMBNAIL = 100;
    private static final int VIEWTYPE_FILE = 101;
    private VerticalRecyclerViewFastScroller fastScroller;
    RecyclerView recyclerView;
    /**
     * Row last painted as selected by updateBackground. onClick repaints it first so the old
     * highlight is cleared.
     */
    private FileViewHolder selectedViewHolder;

    @Override
    public View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView=(RecyclerView)view.findViewById(android.R.id.list);
        // The layout manager is replaced before addFastScroller runs. fastScroller is assigned
        // within this same call, before any layout pass can reach
        // CustomLayoutManager.onLayoutChildren, which dereferences it.
        recyclerView.setLayoutManager(new CustomLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addFastScroller();
        return view;
    }

    @Override
    public int getItemViewType(final int position, final File file) {
        int type;
        // Only non-directories are split by the image check on the absolute path. For example, a
        // folder gets the superclass type, a picture file gets VIEWTYPE_THUMBNAIL and a text file
        // gets VIEWTYPE_FILE.
        if (!isDir(file)) {
            if (JivoFileUtils.isImageFile(file.getAbsolutePath())) {
                type = VIEWTYPE_THUMBNAIL;
            } else {
                type = VIEWTYPE_FILE;
            }
        } else {
            type = super.getItemViewType(position, file);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        final ViewGroup parent, final int viewType) {
        // Both custom types share the item_filepicker_file layout and FileViewHolder. Any other
        // type, directories included, gets the library's holder.
        if (viewType != VIEWTYPE_THUMBNAIL && viewType != VIEWTYPE_FILE) {
            return super.onCreateViewHolder(parent, viewType);
        }
        final View v = LayoutInflater.from(getActivity())
            .inflate(R.layout.item_filepicker_file, parent, false);
        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(
        final AbstractFilePickerFragment<File>.DirViewHolder vh, final int position, final File data) {
        // The type is recomputed from the file here rather than read from the holder, so it must
        // agree with getItemViewType for the FileViewHolder casts below to hold.
        final int viewType = getItemViewType(position, data);
        vh.file = data;
        vh.text.setText(getName(data));
        switch (viewType) {
            case VIEWTYPE_THUMBNAIL:
                final ImageView icon = (ImageView) vh.icon;
                // fit() makes Picasso scale the image to the icon view's measured size.
                Picasso.get()
                    .load(data)
                    .fit()
                    .into(icon);
                ((FileViewHolder)vh).updateBackground();
                break;
            case VIEWTYPE_FILE:
                ((FileViewHolder)vh).updateBackground();
                break;
            default:
                super.onBindViewHolder(vh, position, data);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // At the root, returning false leaves the back press to the caller. Anywhere below the
        // root, the picker moves one folder up and reports the press as handled.
        if (getRoot().equals(mCurrentPath)) {
            return false;
        } else {
            goUp();
            return true;
        }
    }

    public class FileViewHolder extends AbstractFilePickerFragment<File>.DirViewHolder {
        View container;
        public FileViewHolder(final View v) {
            super(v);
            container = v;
        }

        public void updateBackground() {
            // This is a reference comparison: a row is highlighted only when its file is the same
            // object as the first checked item. Highlighting also records this holder as
            // selectedViewHolder, the row the next click will repaint.
            if (file == ThumbnailFilePickerFragment.this.getFirstCheckedItem()) {
                container.setBackgroundColor(ThumbnailFilePickerFragment.this.getResources().getColor(R.color.primaryDark));
                ThumbnailFilePickerFragment.this.selectedViewHolder = this;
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
            } else {
                container.setBackgroundColor(Color.TRANSPARENT);
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            }
        }

        @Override
        public void onClick(final View view) {
            Log.v(TAG, "File clicked");
            // Order matters here. The collection is emptied before the previous row is repainted,
            // so that row no longer matches the checked item and turns transparent. Only then is
            // this file added and highlighted, leaving one checked file.
            mCheckedItems.clear();
            if (selectedViewHolder != null) {
                selectedViewHolder.updateBackground();
            }
            mCheckedItems.add((File)file);
            updateBackground();
            super.onClick(view);
        }
    }

    private void addFastScroller() {
        // The list's parent is cast to RelativeLayout, so the layout must place the list directly
        // inside one. The scroller is a margin_16-wide strip pinned to the right edge and
        // stretched from the list's top to its bottom.
        final RelativeLayout relativeLayout = ((RelativeLayout)recyclerView.getParent());
        fastScroller = new VerticalRecyclerViewFastScroller(getContext());
        fastScroller.setRecyclerView(recyclerView);
        recyclerView.setOnScrollListener(fastScroller.getOnScrollListener());
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
            getResources().getDimensionPixelSize(R.dimen.margin_16), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_TOP, android.R.id.list);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.list);
        relativeLayout.addView(fastScroller, lp);
    }

    private class CustomLayoutManager extends LinearLayoutManager {

        public CustomLayoutManager(final Context context) {
            super(context);
        }

        public CustomLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(
            final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
            // Visibility is only updated when the list sits at its very top or is empty; other
            // first positions leave it unchanged. Example: items 0 to 9 visible gives a count of
            // 10, so an adapter with 25 items shows the scroller and one with 10 hides it.
            final int firstVisiblePosition = findFirstVisibleItemPosition();
            switch (firstVisiblePosition) {
                case 0:
                    final int lastVisiblePosition = findLastVisibleItemPosition();
                    final int visibleItemsCount = lastVisiblePosition - firstVisiblePosition + 1;
                    fastScroller.setVisibility(mAdapter.getItemCount() > visibleItemsCount ? View.VISIBLE : View.GONE);
                    break;
                case RecyclerView.NO_POSITION:
                    fastScroller.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
