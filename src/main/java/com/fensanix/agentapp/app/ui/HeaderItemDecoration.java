/*
 * Draws a sticky section header over a RecyclerView that must use a LinearLayoutManager. It picks
 * the header for the last visible item position, inflates and binds that header view (cached
 * weakly per header position), and measures it to the list width. It then draws the header at the
 * top, or pushes it up when the next header touches it. Header views are never attached to the
 * list; they are only drawn onto the canvas.
 */
package com.fensanix.agentapp.app.ui;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
	private int          mStickyHeaderHeight;
	/**
	 * Keyed by the header's adapter position; weak values, so a collected view is inflated and
	 * bound again on the next miss.
	 */
	Map<Integer, WeakReference<View>> map = new HashMap<>();

	/**
	 * getHeaderPositionForItem maps an item to its header's position. That position then selects
	 * the layout and the data to bind, and isHeader tells header rows apart.
	 */
	public interface StickyHeaderInterface {
		int getHeaderPositionForItem(int itemPosition);

		int getHeaderLayout(int headerPosition);

		void bindHeaderData(View header, int headerPosition);

		boolean isHeader(int itemPosition);
	}

	private StickyHeaderInterface mListener;

	public HeaderItemDecoration(RecyclerView recyclerView, StickyHeaderInterface listener) {
		mListener = listener;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);
		// The cast fails for any layout manager that is not a LinearLayoutManager.
		int position = ((LinearLayoutManager)parent.getLayoutManager()).findLastVisibleItemPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		View headerView = getHeaderViewForItem(position, parent);
		// The header is detached, so it has no size until it is measured and laid out here;
		// getBottom depends on this step.
		fixLayoutSize(parent, headerView);
		int bottom = headerView.getBottom();
		// Looks for the list child that spans the header's bottom edge.
		View v = getChildInContact(parent, bottom);
		if (v == null) {
			// When no child spans the edge, the check moves 40 pixels higher, and the header is
			// drawn only if a non-header item sits there.
			bottom -= 40;
			View vv = getChildInContact(parent, bottom);
			int vPosition = parent.getChildAdapterPosition(vv);
			if (vv != null && vPosition != -1 && !mListener.isHeader(vPosition)) {
				drawHeader(c, headerView);
			}
			return;
		}
		int vPosition = parent.getChildAdapterPosition(v);
		// When the next header reaches the sticky one, the sticky header is pushed up. On the last
		// item, if that push would move it above the top (v.getTop() minus its height is below 0),
		// nothing is drawn.
		if (vPosition != RecyclerView.NO_POSITION && mListener.isHeader(vPosition)) {
			if (position == parent.getAdapter()
								  .getItemCount() - 1 && (v.getTop() - headerView.getHeight()) < 0) {
				return;
			}
			moveHeader(c, headerView, v);
		}
		else {
			drawHeader(c, headerView);
		}
	}

	private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
		int headerPosition = mListener.getHeaderPositionForItem(itemPosition);
		View header;
		if(map.get(headerPosition) == null) {
			header = null;
		} else {
			header = map.get(headerPosition).get();
		}
		if(header == null) {
			int layoutResId = mListener.getHeaderLayout(headerPosition);
			header =
					LayoutInflater.from(parent.getContext())
										 .inflate(layoutResId, parent, false);
			mListener.bindHeaderData(header, headerPosition);
			map.put(headerPosition, new WeakReference<>(header));
		}
		return header;
	}

	private void drawHeader(Canvas c, View header) {
		c.save();
		c.translate(0, 0);
		header.draw(c);
		c.restore();
	}

	private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
		c.save();
		// Example: next header top 40 and current height 60 give a shift of -20, so the bottom 20
		// pixels stay visible, resting on the next header.
		c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
		currentHeader.draw(c);
		c.restore();
	}

	/**
	 * Returns the first child with top ≤ contactPoint < bottom, or null if none does.
	 */
	private View getChildInContact(RecyclerView parent, int contactPoint) {
		View childInContact = null;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getBottom() > contactPoint) {
				if (child.getTop() <= contactPoint) {
					// This child overlaps the contactPoint
					childInContact = child;
					break;
				}
			}
		}
		return childInContact;
	}


	/**
	 * Width is forced to the parent's width and height is left unspecified, so the header takes
	 * its natural height. It is laid out at the origin, and that height is stored in
	 * mStickyHeaderHeight.
	 */
	private void fixLayoutSize(ViewGroup parent, View view) {

		// Specs for parent (RecyclerView)
		int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

		// Specs for children (headers)
		int childWidthSpec = ViewGroup.getChildMeasureSpec(
				widthSpec,
				parent.getPaddingLeft() + parent.getPaddingRight(),
				view.getLayoutParams().width
		                                                  );
		int childHeightSpec = ViewGroup.getChildMeasureSpec(
				heightSpec,
				parent.getPaddingTop() + parent.getPaddingBottom(),
				view.getLayoutParams().height
		                                                   );

		view.measure(childWidthSpec, childHeightSpec);

		view.layout(0, 0, view.getMeasuredWidth(), mStickyHeaderHeight = view.getMeasuredHeight());
	}
}
