/*
 * Keeps the caller's text in fullText and, in onDraw, replaces what is shown with a cut version
 * whenever the width or the flags change. The cut is found by laying the text out with
 * StaticLayout at the current width and trimming it until the text plus an ellipsis fits maxLines.
 * setText calls made by the view itself are marked with programmaticChange so they do not
 * overwrite fullText.
 */
package com.fensanix.agentapp.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that cuts text longer than maxLines and ends the last line with an ellipsis, which
 * TextView itself only does reliably for one line. The full text is kept, so a later width or
 * setIgnore change cuts it anew. setIgnore(true) shows the text uncut, e.g. for masked values
 * whose length must stay as it is.
 */
public class EllipsizingTextView2 extends AppCompatTextView {

	private static final String ELLIPSIS = "\u2026";

	private boolean ignore;
	private boolean stale;
	/**
	 * True only while onDraw sets the cut text, so setText leaves fullText alone.
	 */
	private boolean programmaticChange;
	private CharSequence fullText;
	private int lastWidth;

	public EllipsizingTextView2(@NonNull Context context) {
		super(context);
	}

	public EllipsizingTextView2(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizingTextView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setIgnore(boolean ignore) {
		this.ignore = ignore;
		// invalidate leads to onDraw, which rebuilds the shown text from fullText.
		stale = true;
		invalidate();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!programmaticChange) {
			fullText = text;
			stale = true;
		}
		super.setText(text, type);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The width the text can use, without padding and compound drawables.
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		if (width != lastWidth) {
			lastWidth = width;
			stale = true;
		}
		// A width of 0 means the view is not yet laid out, so the work waits and stale stays set.
		if (stale && width > 0) {
			stale = false;
			CharSequence shown = ignore ? fullText : ellipsize(width);
			if (shown != null && !TextUtils.equals(shown, getText())) {
				programmaticChange = true;
				try {
					// setText requests a new layout and draw. This draw is skipped, and the next
					// one paints the new text; that text then equals getText, so no loop follows.
					setText(shown);
				} finally {
					programmaticChange = false;
				}
				return;
			}
		}
		super.onDraw(canvas);
	}

	private CharSequence ellipsize(int width) {
		int maxLines = getMaxLines();
		// getMaxLines gives -1 or Integer.MAX_VALUE when no line limit is set; both mean there is
		// nothing to cut.
		if (fullText == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
			return fullText;
		}
		Layout layout = createWorkingLayout(fullText, width);
		if (layout.getLineCount() <= maxLines) {
			return fullText;
		}
		CharSequence work = fullText.subSequence(0, layout.getLineEnd(maxLines - 1));
		while (work.length() > 0
				&& createWorkingLayout(TextUtils.concat(work, ELLIPSIS), width).getLineCount() > maxLines) {
			work = work.subSequence(0, work.length() - 1);
		}
		int end = work.length();
		// Trailing spaces and line breaks are dropped so the ellipsis follows the last visible
		// character.
		while (end > 0 && Character.isWhitespace(work.charAt(end - 1))) {
			end--;
		}
		return TextUtils.concat(work.subSequence(0, end), ELLIPSIS);
	}

	private Layout createWorkingLayout(CharSequence text, int width) {
		// Uses the view's paint, line spacing and padding so the line counts match what the view
		// itself draws.
		return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
				.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
				.setIncludePad(getIncludeFontPadding())
				.build();
	}
}
