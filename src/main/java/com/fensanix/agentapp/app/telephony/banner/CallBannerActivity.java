/*
 * Hosts the two-step call banner flow. It gets the activity-scoped view model, seeds its first
 * state only on a fresh start, and turns each posted view state into either finishing the activity
 * or routing the matching fragment into the content root. The fragments report back through the
 * ISuccessListener methods, which move the view model to the end step or to termination.
 */
package com.fensanix.agentapp.app.telephony.banner;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoIntentUtils;

public class CallBannerActivity extends BaseActivity implements ISuccessListener {

    private CallBannerViewModel callBannerViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBannerViewModel = ViewModelProviders.of(this).get(CallBannerViewModel.class);
        // Skipped on restore so that a view model kept across recreation is not reset; inject
        // itself also leaves an existing state untouched.
        if (savedInstanceState == null) {
            callBannerViewModel.inject(new FakeInjector());
        }
        callBannerViewModel.getViewState().observe(this, this::stateChanged);
    }

    private void stateChanged(CallBannerViewModel.ViewState viewState) {
        if (viewState.getState() == CallBannerViewModel.ViewState.VIEW_TERMINATE) {
            finish();
        } else {
            CallBannerRouter router = new CallBannerRouter();
            router.route(getSupportFragmentManager(), findViewById(R.id.act_content_root), viewState, this);
        }
    }

    void onHowTo() {
        JivoIntentUtils.openUrl(this, "https://www.helpdesk.example/telephony/");
    }

    @Override
    public void onSuccess() {
        callBannerViewModel.onShowEndStep();
    }

    @Override
    public void onExit() {
        callBannerViewModel.onClose();
    }

    @Override
    protected boolean shouldCloseOnCall(Intent intent) {
        return true;
    }

    @Override
    public int getLayoutResInt() {
        return R.layout.act_call_advert;
    }
}
