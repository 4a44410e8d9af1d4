/*
 * Reuses the dot as a tab marker. setState only shows or hides it, and INVISIBLE keeps its layout
 * space. It always draws the online drawable for working hours.
 */
package com.fensanix.agentapp.app.ui.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewStateTab extends ViewDot {


    public ViewStateTab(Context context) {
        super(context);
    }

    public ViewStateTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewStateTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(boolean tabVisible) {
        setVisibility(tabVisible ? View.VISIBLE : View.INVISIBLE);
        setState(true, false);
    }
}
