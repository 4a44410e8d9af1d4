/*
 * A broadcast receiver whose constructor and onReceive have empty bodies, so it takes no action on
 * any intent.
 */
package com.fensanix.agentapp.app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class dataBooster extends BroadcastReceiver {
    public dataBooster() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
