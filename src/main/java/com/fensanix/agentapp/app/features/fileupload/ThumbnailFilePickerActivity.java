/*
 * Hosts a file picker screen built on the nononsenseapps AbstractFilePickerActivity, with
 * ThumbnailFilePickerFragment as its content. A picked Uri is turned into a one-element
 * JivoMediaFile list and returned to the caller with RESULT_OK, under
 * FilePickConsts.MEDIA_FILE_ARRAY_LIST. Back presses go to the fragment first.
 */
package com.fensanix.agentapp.app.features.fileupload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.fensanix.agentapp.app.features.fileupload.filepicker.ImageData;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.Util;
import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;

import java.util.ArrayList;

public class ThumbnailFilePickerActivity extends AbstractFilePickerActivity {

    @Override
    protected AbstractFilePickerFragment getFragment(
            final String startPath, final int mode, final boolean allowMultiple,
            final boolean allowCreateDir) {

        final ThumbnailFilePickerFragment fragment = new ThumbnailFilePickerFragment();

        // A null start path falls back to the external storage root.
        fragment.setArgs(
                startPath != null ? startPath : Environment.getExternalStorageDirectory().getPath(),
                mode,
                allowMultiple,
                allowCreateDir);

        return fragment;
    }


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Util.changeStatusBarColorXiaomi(this);
    }

    @Override
    public void onFilePicked(final Uri file) {
        // The ImageData starts with id -1L and is filled by JivoFileUtils.fillData before
        // fromImageData converts it, so the conversion sees the filled fields.
        ImageData imageData = new ImageData(-1L, file);
        JivoFileUtils.fillData(imageData);
        Intent intent = new Intent();
        ArrayList<JivoMediaFile> mediaFiles = new ArrayList<>();
        mediaFiles.add(JivoMediaFile.fromImageData(imageData));
        intent.putParcelableArrayListExtra(FilePickConsts.MEDIA_FILE_ARRAY_LIST, mediaFiles);
        // setResult must come before finish for the caller to receive the list.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // If the fragment tagged "filepicker_fragment" implements OnBackPressListener and returns
        // true, the press is consumed; otherwise the default activity handling runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("filepicker_fragment");
        if (fragment != null && fragment instanceof OnBackPressListener) {
            if (((OnBackPressListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
