/*
 * Full-screen image viewer for a URL and display name passed as intent extras, optionally entered
 * through a shared-element transition. onCreate waits for the PhotoView's first layout, then has
 * Glide load the URL into it, showing a progress view until the load succeeds or fails. The
 * toolbar menu offers copying the URL and, for URLs starting with "https", downloading it through
 * DownloadManager into the public Downloads directory. Download first checks the storage
 * permission and requests it if needed; if the request is refused, it opens the URL with
 * Lib.openWeb instead. The URL and name are read back from the launching intent each time they are
 * needed rather than kept in fields.
 */
package com.fensanix.agentapp.app.viewer;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.mobile.support.extensions.ContextKt;

import timber.log.Timber;

public class ImageViewerActivity extends BaseActivity {
    private static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";
    private static final String EXTRA_IMAGE_NAME = "EXTRA_IMAGE_NAME";
    private static final String TRANSITION_NAME_PHOTO = "TRANSITION_NAME_PHOTO";

    /**
     * Starts the viewer from any Context with no transition; the two extras are all the screen
     * needs, since every later step reads them from getIntent().
     */
    public static void show(Context context, String uri, String name) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, uri);
        intent.putExtra(EXTRA_IMAGE_NAME, name);
        context.startActivity(intent);
    }

    public static void start(Activity activity, String uri, String name) {
        start(activity, uri, name, null);
    }

    /**
     * With a non-null shared view the scene transition maps it to TRANSITION_NAME_PHOTO, the same
     * name onCreate gives the PhotoView, so the image animates between screens; otherwise this is
     * a plain start.
     */
    public static void start(Activity activity, String uri, String name, ImageView shared) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, uri);
        intent.putExtra(EXTRA_IMAGE_NAME, name);
        if (shared != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shared, TRANSITION_NAME_PHOTO);
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Answers true for every call intent, whatever it holds.
     */
    @Override
    protected boolean shouldCloseOnCall(Intent callIntent) {
        return true;
    }

    /**
     * Shown when the Glide load starts and hidden by both load callbacks, so it disappears on
     * success and on failure alike.
     */
    private View mProgressView;
    /**
     * Registered as a field initializer, because launchers must be registered before the activity
     * is started. The callback runs after the system permission dialog: a grant goes straight to
     * download(), and a refusal hands the URL to Lib.openWeb instead.
     */
    private final ActivityResultLauncher<String> mRequestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    download();
                } else {
                    Lib.openWeb(this, getIntent().getStringExtra(EXTRA_IMAGE_URL));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // call precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        final String uri = getIntent().getStringExtra(EXTRA_IMAGE_URL);

        // Views are looked up only after super.onCreate, which is where the layout named by
        // getLayoutResInt becomes available.
        mProgressView = findViewById(R.id.progress);

        final PhotoView snappyImageViewer = findViewById(R.id.snappy_image_viewer);
        // The listener removes itself on the first layout pass, so the image is requested exactly
        // once, after the view has been laid out and has a size for fitCenter to scale into.
        snappyImageViewer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                snappyImageViewer.removeOnLayoutChangeListener(this);
                mProgressView.setVisibility(View.VISIBLE);
                Glide.with(ImageViewerActivity.this)
                        .load(uri)
                        .fitCenter()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mProgressView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                mProgressView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(snappyImageViewer);
            }
        });

        // Must equal the name used in start, or the shared-element transition has no matching view
        // here.
        ViewCompat.setTransitionName(snappyImageViewer, TRANSITION_NAME_PHOTO);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; without it there is no up button, title or
        // toolbar menu.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getIntent().getStringExtra(EXTRA_IMAGE_NAME));
            }
            // The navigation icon behaves exactly like the system back button.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.inflateMenu(R.menu.menu_image_viewer);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_viewer, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem download = menu.findItem(R.id.action_download);
        if (download != null) {
            boolean downloadEnabled = getIntent().getStringExtra(EXTRA_IMAGE_URL).startsWith("https");
            download.setVisible(downloadEnabled);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String uri = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // With no URL nothing can be copied or downloaded, so the click is reported as unhandled
        // without reaching super.
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        int itemId = item.getItemId();
        if (itemId == R.id.action_copy) {
            Lib.get().toClipboard(uri);
            Toast.makeText(this, R.string.Common_Copied, Toast.LENGTH_SHORT).show();
            return true;
        } else if (itemId == R.id.action_download) {
            // There are three paths: if the permission is held, download at once; if the system
            // says a rationale is due, show the dialog, whose positive button launches the
            // request; otherwise launch the request directly. Both request paths finish in
            // mRequestPermissionLauncher.
            if (ContextKt.permissionIsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                download();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setCancelable(true);
                dialog.setMessage(R.string.Permission_Storage_Description);
                dialog.setPositiveButton(android.R.string.yes, (dialog1, which) -> mRequestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                dialog.create().show();
            } else {
                mRequestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // The item counts as handled even though the download may only happen later, after the
            // permission result arrives.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes no arguments so the permission callback can call it; it re-reads both extras and does
     * nothing for an empty or null URL.
     */
    private void download() {
        final String uri = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        if (!TextUtils.isEmpty(uri)) {
            final String name = getIntent().getStringExtra(EXTRA_IMAGE_NAME);
            download(uri, name);
        }
    }

    /**
     * Builds the request before checking the URL scheme, so a non-https URL produces no download
     * and no message. Exceptions from parsing, choosing the destination or enqueueing are caught,
     * logged and shown as a generic error toast.
     */
    private void download(String uri, String name) {
        try {
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
            // The file is saved under the display name from the intent, inside the shared
            // Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            request.allowScanningByMediaScanner();
            // The system notification stays visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null && uri.startsWith("https")) {
                downloadManager.enqueue(request);
            }
        } catch (Exception e) {
            Timber.e(e, "Can not download image");
            Toast.makeText(this, R.string.Common_UnknownError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    public int getLayoutResInt() {
        return R.layout.act_viewer;
    }
}
