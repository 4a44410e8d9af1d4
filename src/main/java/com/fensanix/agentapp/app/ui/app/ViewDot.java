/*
 * Draws a status dot as a square in the top-left corner, using one of four drawables chosen by two
 * flags. The flags are whether it is working hours and whether the user is away. setState changes
 * the flags and asks for a redraw, and subclasses reuse the class by calling setState.
 */
package com.fensanix.agentapp.app.ui.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.R;

public class ViewDot extends View {

    public ViewDot(Context context) {
        super(context);
        init();
    }

    public ViewDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("unused")
    public ViewDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All four drawables are loaded once by init, which every constructor calls, so onDraw only
     * sets bounds and draws.
     */
    private Drawable onlineDrawable, onlineSleepDrawable;
    private Drawable awayDrawable, awaySleepDrawable;
    private boolean mAway = false;
    /**
     * Until setState is called the view draws the online drawable for working hours.
     */
    private boolean mIsWorkState = true;

    private void init() {
        onlineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vic_team_online);
        onlineSleepDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vic_team_online_sleep);
        awayDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vic_team_away);
        awaySleepDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vic_team_away_sleep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side is the smaller dimension, so the dot is never stretched. For example, a 40x24
        // view draws a 24x24 image at the origin.
        int dim = Math.min(getWidth(), getHeight());
        // Outside working hours the sleep variants are used, and the away flag picks between them
        // as it does in working hours.
        if(!mIsWorkState) {
            if(mAway) {
                awaySleepDrawable.setBounds(0,0,dim,dim);
                awaySleepDrawable.draw(canvas);
            } else {
                onlineSleepDrawable.setBounds(0,0,dim,dim);
                onlineSleepDrawable.draw(canvas);
            }
        } else {
            if (mAway) {
                awayDrawable.setBounds(0, 0, dim, dim);
                awayDrawable.draw(canvas);
            } else {
                onlineDrawable.setBounds(0, 0, dim, dim);
                onlineDrawable.draw(canvas);
            }
        }
    }

    public void setState(boolean inWorkingHours, boolean away) {
        mIsWorkState = inWorkingHours;
        mAway = away;
        // Without invalidate the new flags would not be drawn until something else triggers a
        // redraw.
        invalidate();
    }
}
