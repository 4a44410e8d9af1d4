/*
 * Maps a UserState onto the dot. AWAY selects the away drawable, and any other state, including
 * null and OFFLINE, selects the online one.
 */
package com.fensanix.agentapp.app.ui.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fensanix.agentapp.app.interfaces.model.client.UserState;

/**
 * Пользовательский вид с кругом, который меняет свой вид
 * в зависимости от статуса пользователя
 */
public class ViewStateUser extends ViewDot {

    public ViewStateUser(Context context) {
        super(context);
    }

    public ViewStateUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewStateUser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setState(UserState userState, boolean inWorkingHours) {
        setStateWithVisibility(userState, false, inWorkingHours);
    }

    /**
     * Visibility changes only when withVisibility is true. A null or OFFLINE state then becomes
     * GONE, which frees the layout space. setState(UserState, boolean) passes false, so it leaves
     * visibility as it was.
     */
    public void setStateWithVisibility(UserState userState, boolean withVisibility, boolean inWorkingHours) {
        if(withVisibility) {
            setVisibility(userState != null && userState != UserState.OFFLINE ? View.VISIBLE : View.GONE);
        }
        setState(inWorkingHours, userState == UserState.AWAY);
    }
}
