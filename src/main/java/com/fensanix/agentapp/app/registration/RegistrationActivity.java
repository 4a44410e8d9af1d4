package com.fensanix.agentapp.app.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

/**
 * Hosts the registration pages in content: the e-mail page, then the success page once the
 * service has registered it. Started from the options screen (and the old welcome screen, for a
 * result, which stays RESULT_CANCELED: the success page signs in itself).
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

    showPage(new EnterEmailView(this));
    create(RegistrationViewModel.class).getRegistrationResultMutableLiveData().observe(this, result -> {
      if (result != null && result.getState() == RequestState.SUCCESS) {
        showPage(new SuccessRegistrationView(this));
      }
    });
  }

  private <V extends View & ViewModelOwnerBind> void showPage(V page) {
    content.removeAllViews();
    content.addView(page);
    page.bind(this);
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
