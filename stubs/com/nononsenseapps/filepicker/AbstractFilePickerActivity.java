// Stands in for NoNonsense-FilePicker's AbstractFilePickerActivity (com.nononsenseapps.filepicker, not
// served for AndroidX): hosts the picker fragment under the tag "filepicker_fragment" and gets the
// picked file through onFilePicked.
package com.nononsenseapps.filepicker;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractFilePickerActivity extends AppCompatActivity
        implements AbstractFilePickerFragment.OnFilePickedListener {

    private static final String TAG = "filepicker_fragment";

    protected abstract AbstractFilePickerFragment<?> getFragment(String startPath, int mode, boolean allowMultiple,
                                                                 boolean allowCreateDir);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.widget_frame, getFragment(null, 0, false, false), TAG)
                    .commit();
        }
    }
}
