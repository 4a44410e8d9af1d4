/*
 * Base activity that sets the layout id given by its subclass, attaches the toolbar as the action
 * bar, and acts as the Dagger injector host for its fragments. Messages, snackbars, background
 * calls and dialogs are passed on to UIWindow helpers. Back presses go to an optional BackListener
 * first, which can consume them. It also starts other activities with arguments packed under ARGS
 * and asks for runtime permissions through RxPermissions.
 */
package com.fensanix.agentapp.app.ui.shared.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.Util;
import com.fensanix.agentapp.app.util.notifier;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

@Deprecated
public abstract class UIActivity extends LocalizationActivity implements HasAndroidInjector {
    protected Toolbar mToolbar;
    private BackListener backListener;

    public static final String ARGS = "argument_extra";

    /**
     * Set by AndroidInjection.inject in onCreate, and returned to fragments that ask this activity
     * for their injector.
     */
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    protected int mLayout;

    /**
     * Returning true consumes the back press; false lets the default handling run.
     */
    public interface BackListener {
        public boolean onBack ();
    }

    protected UIActivity(int layout) {
        super();
        this.mLayout = layout;
}

    /**
     * Injection comes before super.onCreate so the injector is ready when restored fragments
     * attach. The layout must contain R.id.toolbar for mToolbar to be set.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(mLayout);
        setSupportActionBar(mToolbar = findViewById(R.id.toolbar));
        Util.changeStatusBarColorXiaomi(this);
    }

    protected void onCreateFragment(UIFragment fragment) {

    }

    public void showMessage (final String msg) {
        UIWindow.showMessage(this, msg, Toast.LENGTH_SHORT);
    }

    public void showSnack (final String msg, boolean isError) {
        UIWindow.showSnack(this, msg, isError);
    }

    /**
     * Runs the network call with no follow-up UI callback.
     */
    public void netCall (final UIWindow.Call net) {
        netCall(net, null);
    }

    public void netCall (final UIWindow.Call net, final UIWindow.Call gui) {
        UIWindow.netCall(this, net, gui);
    }

    public static UIActivity getActivity(Context c) {
        return UIWindow.getActivity(c);
    }

    public void setBackListener(BackListener l) {
        this.backListener = l;
    }

    @Override
    public void onBackPressed() {
        if (backListener != null && backListener.onBack())
            return;
        super.onBackPressed();
    }

    public void launch (Class cls)
    {
        launch(cls, null);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a running instance of cls and closes the activities above
     * it instead of stacking a new copy. The extras, if any, go under ARGS as one Bundle.
     */
    public void launch (Class cls, Bundle args)
    {
        Intent i = new Intent(this, cls);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (args != null)
            i.putExtra(UIActivity.ARGS, args);
        startActivity(i);
    }

    public void DialogInform(String text, notifier close) {
        Resources resval = this.getResources();
        UIWindow.showDialog(android.R.drawable.ic_menu_info_details, this, getString(R.string.Dialog_Information_Title), text, null, resval.getString(R.string.Common_Ok), null, close, false);
    }
    /**
     * With hideTitle the dialog gets icon 0 and a null title; otherwise it gets the help icon and
     * the confirm title. Both use Yes and Cancel buttons.
     */
    public void DialogConfirm(boolean hideTitle, String text, notifier positive, notifier negative) {
        Resources resval = this.getResources();
        if (hideTitle)
            UIWindow.showDialog(0, this, null, text, resval.getString(R.string.Common_Yes), resval.getString(R.string.Common_Cancel), positive, negative, true);
        else
            UIWindow.showDialog(android.R.drawable.ic_menu_help, this, getString(R.string.Dialog_Confirm_Title), text, resval.getString(R.string.Common_Yes), resval.getString(R.string.Common_Cancel), positive, negative, true);
    }

    public interface PermissionListener {
        public void onResult(boolean cando);
    };

    /**
     * RxPermissions reports one boolean for the whole request, true only when every listed
     * permission is granted.
     */
    public void requestPermissions(PermissionListener listener, final String... permissions){
        new RxPermissions(this).request(permissions).subscribe(b -> listener.onResult(b));
        }

}
