// Stand-in for the file picker library's host activity (com.nononsenseapps.filepicker.AbstractFilePickerActivity):
// shows the fragment from getFragment under the tag "filepicker_fragment", with start folder, mode
// and options taken from the launching intent, and returns a picked file as the result data.
package com.nononsenseapps.filepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractFilePickerActivity<T> extends AppCompatActivity
        implements AbstractFilePickerFragment.OnFilePickedListener {
    public static final String EXTRA_START_PATH = "filepicker.START_PATH";
    public static final String EXTRA_MODE = "filepicker.MODE";
    public static final String EXTRA_ALLOW_MULTIPLE = "filepicker.ALLOW_MULTIPLE";
    public static final String EXTRA_ALLOW_CREATE_DIR = "filepicker.ALLOW_CREATE_DIR";

    private static final String TAG = "filepicker_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            Intent intent = getIntent();
            AbstractFilePickerFragment<T> fragment = getFragment(
                    intent.getStringExtra(EXTRA_START_PATH),
                    intent.getIntExtra(EXTRA_MODE, AbstractFilePickerFragment.MODE_FILE),
                    intent.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false),
                    intent.getBooleanExtra(EXTRA_ALLOW_CREATE_DIR, false));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, TAG)
                    .commit();
        }
    }

    protected abstract AbstractFilePickerFragment<T> getFragment(
            String startPath, int mode, boolean allowMultiple, boolean allowCreateDir);

    @Override
    public void onFilePicked(Uri file) {
        setResult(RESULT_OK, new Intent().setData(file));
        finish();
    }
}
