package com.fensanix.agentapp.app.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.BaseActivity;

/**
 * Hosts the registration pages in content. Started from the options screen (and the old welcome
 * screen, for a result); a finished registration returns RESULT_OK with the new account's
 * credentials under RESULT_EMAIL and RESULT_PASSWORD, anything else RESULT_CANCELED.
 */
public class RegistrationActivity extends BaseActivity {
  public static final String RESULT_EMAIL = "result_email";
  public static final String RESULT_PASSWORD = "result_password";

  ViewGroup content;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Toolbar toolbar = findViewById(R.id.toolbar);
    content = findViewById(R.id.act_content_root);
    setSupportActionBar(toolbar);
    setTitle(R.string.label_registration);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    setResult(RESULT_CANCELED);
  }

  /** Ends the flow and hands the registered account back to the caller. */
  void finishWithCredentials(String email, String password) {
    Intent result = new Intent();
    result.putExtra(RESULT_EMAIL, email);
    result.putExtra(RESULT_PASSWORD, password);
    setResult(RESULT_OK, result);
    ActivityCompat.finishAfterTransition(this);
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
    return R.layout.act_registration;
  }

  @Override
  protected boolean shouldCloseOnCall(Intent i) {
    return false;
  }
}
