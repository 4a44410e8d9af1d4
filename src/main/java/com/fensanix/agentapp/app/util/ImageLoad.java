/*
 * Static helpers that load avatars and icons into ImageViews through a shared Picasso instance,
 * which must be supplied with setPicasso before any load or cancel call; isSet reports whether
 * that has happened. The String and File avatar overloads show a placeholder when there is nothing
 * to load and otherwise pass a Uri on. The Uri-and-Drawable overload tags the view with the URI
 * string and applies the circle transformation. cancelLoading clears that tag, and loadBitmap uses
 * the tag to choose between an instant and an animated image change.
 */
package com.fensanix.agentapp.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoad {
    private static final String TAG = ImageLoad.class.getName();
    private static Picasso picasso;
    private static UITransformCircle transformation;

    public static void loadAvatar(String urlString, ImageView iconTextView, Drawable placeholder) {
        // Null and empty strings both count as empty, so the placeholder is set without touching
        // Picasso.
        if (TextUtils.isEmpty(urlString)) {
            iconTextView.setImageDrawable(placeholder);
            return;
        }
        loadAvatar(Uri.parse(urlString), iconTextView, placeholder);
    }

    public static void loadAvatar(String urlString, ImageView iconTextView, int placeholder) {
        if (TextUtils.isEmpty(urlString)) {
            iconTextView.setImageResource(placeholder);
            return;
        }

        loadAvatar(Uri.parse(urlString), iconTextView);
    }

    public static void loadAvatar(File f, ImageView iconTextView, Drawable placeholder) {
        // f must not be null; a missing file shows the placeholder without starting a request.
        if (!f.exists()) {
            iconTextView.setImageDrawable(placeholder);
            return;
        }

        final Uri uri = Uri.fromFile(f);
        loadAvatar(uri, iconTextView, placeholder);
    }

    public static void loadAvatar(final Uri uri, ImageView iconTextView) {
    }

    public static void loadAvatar(final Uri uri, final ImageView iconTextView, Drawable placeholder) {
        // Tagging before the request lets cancelLoading and loadBitmap see what the view was last
        // asked to show.
        iconTextView.setTag(uri.toString());
        // fit() waits until the view is measured and scales the image to its bounds; failures are
        // only logged.
        picasso.load(uri).transform(transformation).fit().placeholder(placeholder).into(iconTextView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "cannot load avatar " + uri.toString());
            }
        });
    }

    public static void loadIcon(final String urlString, final ImageView iconView) {
        // centerInside keeps the whole icon within the view's bounds, and noPlaceholder sets no
        // placeholder drawable while loading.
        picasso.load(urlString).fit().centerInside().noPlaceholder().into(iconView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "cannot load icon " + urlString);
            }
        });
    }

    public static void cancelLoading(ImageView iconTextView) {
        picasso.cancelRequest(iconTextView);
        // Clearing the tag means a later loadBitmap call for this view takes the animated path.
        iconTextView.setTag(null);
    }

    public static boolean isSet() {
        return picasso != null;
    }

    public static void setPicasso(Picasso picasso) {
        ImageLoad.picasso = picasso;
    }

    public static void loadBitmap(ImageView imageView, Bitmap bitmap, String key) {
        Object tag = imageView.getTag();
        // For example, tag "a" with key "a" sets the bitmap directly, while tag "a" with key "b",
        // or no tag, animates the change.
        if (tag != null && key.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        } else {
            JivoViewUtils.changeImageAnimated(imageView, bitmap);
        }
        // Stored afterwards, so the next call with the same key skips the animation.
        imageView.setTag(key);
    }
}
