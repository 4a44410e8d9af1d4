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
 * screen, for a result, which is RESULT_CANCELED unless a page sets another).
 */
public class RegistrationActivity extends BaseActivity {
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
