/*
 * Hosts ThumbnailFilePickerFragment in the nononsenseapps file picker and returns the picked file
 * to the caller. A pick is returned with RESULT_OK as a one-element ArrayList of JivoMediaFile
 * parcelables under the MEDIA_FILE_ARRAY_LIST extra, and the activity then closes. The
 * LocaleHelper locale is applied to the base context, a status bar helper runs on each start, and
 * back presses are offered to the fragment first.
 */
package com.fensanix.agentapp.app.fileupload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.fensanix.agentapp.app.fileupload.filepicker.ImageData;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.LocaleHelper;
import com.fensanix.agentapp.app.util.Util;
import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;

import java.io.File;
import java.util.ArrayList;

public class ThumbnailFilePickerActivity extends AbstractFilePickerActivity
{

    @Override
    protected AbstractFilePickerFragment getFragment(final String startPath,
                                                     final int mode, final boolean allowMultiple,
                                                     final boolean allowCreateDir)
    {
        AbstractFilePickerFragment<File> fragment = new ThumbnailFilePickerFragment();
        // startPath is allowed to be null.
        // In that case, default folder should be SDCARD and not the system root.
        fragment.setArgs(startPath != null ? startPath
                : Environment.getExternalStorageDirectory().getPath(), mode, allowMultiple,
                allowCreateDir);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-adjusted context goes to super, so the activity's resources resolve with the
        // locale that LocaleHelper sets.
        super.attachBaseContext(LocaleHelper.setLocale(newBase));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Util.changeStatusBarColorXiaomi(this);
    }

    @Override
    public void onFilePicked(Uri file)
    {
        // The URI is wrapped in an ImageData, passed to fillData and converted. The result is sent
        // as a list even though only one file is picked.
        ImageData mediaFile = new ImageData(-1, file);
        JivoFileUtils.fillData(mediaFile);
        Intent result = new Intent();
        ArrayList<JivoMediaFile> list = new ArrayList<>();
        list.add(JivoMediaFile.fromImageData(mediaFile));
        result.putParcelableArrayListExtra(FilePickConsts.MEDIA_FILE_ARRAY_LIST, list);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        Fragment current = getSupportFragmentManager().findFragmentByTag("filepicker_fragment");
        // If the fragment implements OnBackPressListener and returns true, the press is consumed
        // and the activity stays open; otherwise the default back handling runs.
        if (current != null && current instanceof OnBackPressListener)
        {
            if (((OnBackPressListener) current).onBackPressed()) return;
        }
        super.onBackPressed();
    }
}
