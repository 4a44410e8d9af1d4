/*
 * Hosts the password-recovery flow, whose pages are driven by PasswordRecoveryViewModel. onCreate
 * gets the view model, seeds it with the email from the launching intent, and observes its
 * navigation state. Each RecoveryState goes to changePage. At step 3 it hands the credentials back
 * to the caller and finishes. Otherwise it restyles the toolbar at step 2 and lets PasswordRouter
 * swap the page inside the content root. The result stays canceled unless step 3 is reached.
 */
package com.fensanix.agentapp.app.password_recover;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoViewUtils;

public class PasswordRecoveryActivity extends BaseActivity {
  public static final String ARG_EMAIL = "arg_email";
  public static final String RESULT_EMAIL = "result_email";
  public static final String RESULT_PASSWORD = "result_password";

  Toolbar toolbar;
  ViewGroup contentRoot;

  PasswordRecoveryViewModel passwordRecoveryViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    toolbar = findViewById(R.id.toolbar);
    contentRoot = findViewById(R.id.act_content_root);
    getWindow().setExitTransition(null);

    setSupportActionBar(toolbar);
    JivoViewUtils.setElevation((View) toolbar.getParent(), 0f);
    setTitle(R.string.RecoverAsk_Title);
    setupActionBar();

    passwordRecoveryViewModel = new ViewModelProvider(this).get(PasswordRecoveryViewModel.class);
    // init builds the use cases only on its first call, so a recreated activity keeps the ones the
    // surviving view model already holds.
    passwordRecoveryViewModel.init(new FakeInjector());

    // After recreation the view model already holds the email state, so the intent extra is
    // applied only on first launch.
    if (savedInstanceState == null) {
      passwordRecoveryViewModel.setEmail(getIntent().getStringExtra(ARG_EMAIL));
    }

    passwordRecoveryViewModel.getNavigationState().observe(this, this::changePage);
    // Default result, so leaving by back or the up button reports RESULT_CANCELED to the caller.
    setResult(RESULT_CANCELED);
  }

  private void setupActionBar() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  private void changePage(@Nullable final RecoveryState recoveryState) {
    if (recoveryState == null) {
      return;
    }

    // step 3: return the new credentials to the caller
    if (recoveryState.getStep() == 3) {
      // Only onLogin posts step 3, carrying email and password; the caller reads them under
      // RESULT_EMAIL and RESULT_PASSWORD, and the return below means no page is built for this
      // step.
      Intent i = new Intent();
      i.putExtra(RESULT_EMAIL, recoveryState.getEmail());
      i.putExtra(RESULT_PASSWORD, recoveryState.getPassword());
      setResult(RESULT_OK, i);
      ActivityCompat.finishAfterTransition(this);
      return;
    }
    // step 2: success screen with a centered title
    if (recoveryState.getStep() == 2) {
      setupActionBar();

      final TextView actionBarTextView = JivoViewUtils.getActionBarTextView(toolbar);
      if (actionBarTextView != null) {
        actionBarTextView.setGravity(Gravity.CENTER);
        ((Toolbar.LayoutParams) actionBarTextView.getLayoutParams()).width = Toolbar.LayoutParams.MATCH_PARENT;
        toolbar.requestLayout();
      }
    }

    // A fresh router per state; any step other than 0 or 1 reaching here gets the success page.
    new PasswordRouter().route(contentRoot, recoveryState, this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      ActivityCompat.finishAfterTransition(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public int getLayoutResInt() {
    return R.layout.act_password_recover;
  }

  @Override
  protected boolean shouldCloseOnCall(Intent i) {
    return false;
  }

}
