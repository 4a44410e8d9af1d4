/*
 * Writes info-level logcat lines under one tag as ClassName::func: info, printing null info as
 * empty.
 */
package com.fensanix.agentapp.app.util;

import android.util.Log;

public class xlog {
    public final static String TAG = "--- fensanix ---";

    public static void log(Class c, String func, String info) {
        if(info == null) info = "";
        Log.i(TAG, c.getSimpleName()+"::"+func+": "+ info);
    }

}
