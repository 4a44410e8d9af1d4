/*
 * Wires a bottom bar and a pager, both found among the child fragments, and links them. The pager
 * opens on its first page at a fresh start, or restores itself after recreation. On each start, a
 * tab requested through the navigation provider is applied and then cleared. After that, write
 * access to external storage is checked, with a rationale dialog shown first when the platform
 * asks for one. The nested Frame activity disables its own component, launches MainActivity and
 * finishes at once.
 */
package com.fensanix.agentapp.app.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.navigation.INavigationProvider;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.FragmentApp;
import com.fensanix.agentapp.app.ui.FragmentBottomBar;
import com.fensanix.agentapp.app.ui.FragmentPager;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.ui.main.MainActivity;

import java.lang.ref.WeakReference;

import timber.log.Timber;

@Deprecated
public class FragmentMainDeprecated extends FragmentApp {

    /**
     * Held weakly, so getCurrentPage falls back to 0 once the pager is gone.
     */
    WeakReference<FragmentBottomBar> bar;
    WeakReference<FragmentPager> pager;
    public View awayView;

    public static final int REQUEST_CODE_MIC = 10050;
    public static final int REQUEST_CODE_STORAGE = 10051;

    public final static String STATE_DIALOG_SHOW = "state_dialog_show";
    private final static String STATE_SEARCH = "state_search";
    private INavigationProvider navigationProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Both children are looked up by id in the child fragment manager, so the layout inflated
        // by super.onCreateView must already hold fragments with ids bar and pager, or the setBar
        // call below fails.
        bar = new WeakReference<FragmentBottomBar>
                ((FragmentBottomBar) getChildFragmentManager().findFragmentById(R.id.bar));

        FragmentPager fragmentPager = (FragmentPager) getChildFragmentManager().findFragmentById(R.id.pager);
        pager = new WeakReference<FragmentPager>(fragmentPager);
        awayView = view.findViewById(R.id.view_away);

        fragmentPager.setBar(bar.get());

        // A null bundle means a first creation, so the pager starts at page 0; otherwise the pager
        // restores its own page.
        if(savedInstanceState == null) fragmentPager.setPage(0);
        else fragmentPager.onRestored();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        navigationProvider = new FakeInjector().getComponent(INavigationProvider.class);
        final int startTab = navigationProvider.getTab();
        // -1 means no tab was requested
        if(startTab != -1) {
            FragmentPager pager = this.pager.get();
            if(pager.getCurrentPage() != startTab) pager.setPage(startTab);
            // Clearing the request stops a later onStart from jumping back to the same tab after
            // the user has moved elsewhere.
            navigationProvider.reset();
        }

        checkPermission();
    }

    private void checkPermission() {
        final FragmentActivity activity = getActivity();
        // When the permission is already granted, nothing further happens.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Only the positive button sends the request; dismissing the dialog leaves the
                // permission unrequested until the next onStart checks again.
                builder.setCancelable(true);
                builder.setMessage(R.string.Permission_Storage_Description);
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is made on the activity, so the result is delivered to the
                        // activity with REQUEST_CODE_STORAGE.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            }
        }
    }

    public int getCurrentPage() {
        FragmentPager pager = this.pager.get();
        // Returns 0 when the weakly held pager has been collected.
        return pager != null ? pager.getCurrentPage() : 0;
    }

    @Deprecated
    public static class Frame extends BackgroundAwareFragment.BackgroundAwareActivity{
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // DONT_KILL_APP keeps the running process alive while this component is disabled, so
            // the redirect and finish that follow still run.
            removeDeprecatedAppIcon(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        @Override
        protected UIFragment createFragment() {
            return new FragmentMainDeprecated();
        }

        public static void removeDeprecatedAppIcon(Context context) {
            try {
                context.getPackageManager()
                        .setComponentEnabledSetting(new ComponentName(context, Frame.class),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }catch (Exception e){
                // A failure is only logged; onCreate still forwards to MainActivity.
                Timber.e("Can not remove old app icon, do not forget remove deprecated class");
            }
        }

        @Override
        public void onPointerCaptureChanged(boolean hasCapture) {}
    }
}
