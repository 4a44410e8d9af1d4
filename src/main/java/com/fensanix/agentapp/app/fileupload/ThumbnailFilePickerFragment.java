/*
 * Extends the library file picker so that files use a custom row layout, image files get a
 * Picasso-loaded thumbnail, and at most one file is highlighted as selected. onCreateView installs
 * a layout manager that shows the fast scroller after each layout pass only when the list
 * overflows the screen; addFastScroller places that scroller inside the list's RelativeLayout
 * parent. getItemViewType sends non-directories to the two custom view types, which
 * onCreateViewHolder and onBindViewHolder build and fill as FileViewHolder, while directories fall
 * through to the base class. The selectedViewHolder field lets a click repaint the previous
 * highlight, and back presses walk up the tree until the root.
 */
package com.fensanix.agentapp.app.fileupload;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.FilePickerFragment;
import com.squareup.picasso.Picasso;

import java.io.File;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class ThumbnailFilePickerFragment extends FilePickerFragment implements OnBackPressListener {

    private static final String TAG = ThumbnailFilePickerFragment.class.getSimpleName();

    /**
     * These two values select FileViewHolder in the switches below; every other view type is left
     * to the base class.
     */
    private static final int VIEWTYPE_THUMBNAIL = 100;
    private static final int VIEWTYPE_FILE      = 101;

    RecyclerView recyclerView;

    /**
     * Holder most recently painted as selected; onClick repaints it first so the old row loses its
     * highlight.
     */
    private FileViewHolder selectedViewHolder;
    private VerticalRecyclerViewFastScroller fastScroller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // The list's parent must be a RelativeLayout, because addFastScroller casts it; any other
        // parent throws ClassCastException there.
        recyclerView = view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new CustomLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                                                              false));

        // CustomLayoutManager reads fastScroller on every layout pass, so the scroller is created
        // here together with the list setup.
        addFastScroller();

        return view;
    }

    @Override
    public int getItemViewType(int position, File item) {
        // A directory keeps the base view type; a file becomes VIEWTYPE_THUMBNAIL when its
        // absolute path passes the image check and VIEWTYPE_FILE otherwise.
        if (!isDir(item)) {
            return JivoFileUtils.isImageFile(item.getAbsolutePath()) ? VIEWTYPE_THUMBNAIL : VIEWTYPE_FILE;
        } else {
            return super.getItemViewType(position, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEWTYPE_FILE:
            // Both custom types share one row layout and differ only in binding, where a thumbnail
            // row also loads the image into its icon.
            case VIEWTYPE_THUMBNAIL: {
                final View view = LayoutInflater.from(getActivity())
                                                .inflate(R.layout.item_filepicker_file, parent, false);
                return new FileViewHolder(view);
            }
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(AbstractFilePickerFragment<File>.DirViewHolder holder, int position, File item) {
        // The type is recomputed from the item, so it matches the type onCreateViewHolder received
        // for this position.
        int viewType = getItemViewType(position, item);

        // file and text are set for every type; the default branch then lets the base class bind
        // the directory row again.
        holder.file = item;
        holder.text.setText(getName(item));

        switch (viewType) {
            case VIEWTYPE_THUMBNAIL: {
                // The cast requires the icon in item_filepicker_file to be an ImageView; fit()
                // scales the image to the view's measured bounds.
                final ImageView icon = (ImageView) holder.icon;
                Picasso.get().load(item).fit().into(icon);
                ((FileViewHolder) holder).updateBackground();
                break;
            }
            case VIEWTYPE_FILE: {
                ((FileViewHolder) holder).updateBackground();
                break;
            }
            default:
                super.onBindViewHolder(holder, position, item);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // At the root the press is not consumed (false); anywhere else the picker moves one
        // directory up and consumes it.
        if (getRoot().equals(mCurrentPath)) {
            return false;
        } else {
            goUp();
            return true;
        }
    }

    private void addFastScroller() {
        // The cast matches the RelativeLayout rules below, which pin the scroller to the right
        // edge and to the list's top and bottom.
        final RelativeLayout container = (RelativeLayout) recyclerView.getParent();

        fastScroller = new VerticalRecyclerViewFastScroller(getContext());
        fastScroller.setRecyclerView(recyclerView);
        // setOnScrollListener holds a single listener, so this replaces any earlier one set the
        // same way.
        recyclerView.setOnScrollListener(fastScroller.getOnScrollListener());

        // The scroller's width reuses the horizontal margin dimension, so it fits in the list's
        // side margin.
        int fastScrollerWidth = getResources().getDimensionPixelSize(R.dimen.margin_horizontal);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(fastScrollerWidth,
                                                                                   ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, android.R.id.list);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.list);

        container.addView(fastScroller, layoutParams);

    }

    /**
     * Row holder for plain and thumbnail files that paints itself selected or not and turns a
     * click into a single-file selection.
     */
    public class FileViewHolder extends AbstractFilePickerFragment<File>.DirViewHolder {

        View container;

        public FileViewHolder(View view) {
            super(view);
            container = view;
        }

        public void updateBackground() {
            // The comparison is by reference with the first checked item; onClick keeps
            // mCheckedItems at one element, so at most one row matches.
            if (file == getFirstCheckedItem()) {
                container.setBackgroundColor(getResources().getColor(R.color.primaryDark));
                // Remembered so the next click can repaint this row back to normal.
                selectedViewHolder = this;
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
            } else {
                container.setBackgroundColor(Color.TRANSPARENT);
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            }
        }

        @Override
        public void onClick(View view) {
            Log.v(TAG, "File clicked");
            // Clearing first makes the previous holder's updateBackground take the transparent
            // branch before the new file is added.
            mCheckedItems.clear();

            if (selectedViewHolder != null) {
                selectedViewHolder.updateBackground();
            }

            mCheckedItems.add(file);

            updateBackground();
            // The base-class handling runs last, when mCheckedItems already holds only this file.
            super.onClick(view);
        }
    }

    /**
     * Layout manager whose only added behavior is toggling the fast scroller after children are
     * laid out; the extra constructors just forward to LinearLayoutManager.
     */
    private class CustomLayoutManager extends LinearLayoutManager {

        public CustomLayoutManager(final Context context) {
            super(context);
        }

        public CustomLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr,
                final int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);

            // Example: positions 0 to 9 visible gives 10 visible items; 25 items shows the
            // scroller, 8 hides it. firstVisible is -1 when nothing is laid out, such as an empty
            // folder; any other first position leaves the visibility unchanged.
            int firstVisible = findFirstVisibleItemPosition();
            if (firstVisible == 0) {

                int lastVisible = findLastVisibleItemPosition();

                int visibleItems = lastVisible - firstVisible + 1;

                // Show the scroller only when not all items fit on screen
                fastScroller.setVisibility(mAdapter.getItemCount() > visibleItems ? View.VISIBLE : View.GONE);
            } else if (firstVisible == -1) {
                fastScroller.setVisibility(View.GONE);
            }
        }
    }
}
