/*
 * Base activity that sets the subclass layout and registers a local broadcast receiver that
 * redirects matching intents to CallActivity. The receiver is created in onCreate and is
 * registered only between onStart and onStop, so only started activities react. The activity also
 * reports start and stop to the activity monitor, closes itself on the toolbar home button, and
 * serves ViewModels scoped to itself.
 */
package com.fensanix.agentapp.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.telephony.CallActivity;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.Util;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;

import timber.log.Timber;

public abstract class BaseActivity extends LocalizationActivity implements ViewModelOwner {
    private BroadcastReceiver callActivityReceiver;

    public abstract int getLayoutResInt();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means the subclass sets its content view itself.
        if (getLayoutResInt() != 0) {
            setContentView(getLayoutResInt());
        }
        // Subclasses that return true from statusBarColorFromTheme keep the color from their
        // theme.
        if (!statusBarColorFromTheme()) {
            Util.changeStatusBarColorXiaomi(this);
        }

        callActivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Timber.i("received new intent %s", this.getClass().getSimpleName());
                // The received intent is retargeted at CallActivity and reused, so its action and
                // extras reach the call screen unchanged.
                intent.setClass(context, CallActivity.class);
                if (shouldCloseOnCall(intent)) {
                    Timber.i("need closing");

                    // finish runs before startActivity; when the subclass asks, this activity
                    // closes and the call screen still opens.
                    BaseActivity.this.finish();
                }
                BaseActivity.this.startActivity(intent);
            }
        };
    }

    protected abstract boolean shouldCloseOnCall(Intent intent);

    @Override
    protected void onStart() {
        super.onStart();
        JivoApplication.get().getProvider(IActivityMonitor.class).onStart();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The filter matches intents whose action is CallActivity's class name.
        localBroadcastManager.registerReceiver(callActivityReceiver, new IntentFilter(CallActivity.class.getName()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        JivoApplication.get().getProvider(IActivityMonitor.class).onStop();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Unregistering in onStop balances the registration in onStart, so a stopped activity
        // receives no call intents.
        localBroadcastManager.unregisterReceiver(callActivityReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Scoped to this activity: the same class returns the same instance for as long as the
        // activity's ViewModel store lives.
        return ViewModelProviders.of(this).get(modelClass);
    }

    protected boolean statusBarColorFromTheme(){
        return false;
    }
}
