/*
 * Abstract activity that inflates a banner layout, exposes its content frame to subclasses, and
 * finishes when the close view is tapped.
 */
package com.fensanix.agentapp.app;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.fensanix.agentapp.app.ui.BaseActivity;

@Deprecated
public abstract class BaseBannerActivity extends BaseActivity {

  protected FrameLayout content;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    content = findViewById(R.id.act_banner_content);

    View close = findViewById(R.id.act_banner_close);
    // The close handler is attached only when the layout contains that view.
    if (close != null) {
      close.setOnClickListener(view -> finish());
    }
  }

  @Override
  public int getLayoutResInt() {
    return R.layout.act_banner;
  }
}
