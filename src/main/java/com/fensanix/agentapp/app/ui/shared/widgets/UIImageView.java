/*
 * An image view that loads avatars with Picasso from a drawable id, a Uri or a URL string and
 * crops them to circles. Each setImage remembers only the latest source, clearing the other two,
 * and skips a new request when the source is the same and the offline flag is unchanged since the
 * last request. setOffline flips the flag and replays the remembered source, so the request uses
 * the offline circle transform instead of the normal one. A request that throws while being
 * started is kept and retried from onSizeChanged.
 */
package com.fensanix.agentapp.app.ui.shared.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.support.graphics.GroupAvatarTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import timber.log.Timber;

public class UIImageView extends AppCompatImageView {
    /**
     * currentOffline is the wanted state; requestStateOffline is the state the last setImage call
     * recorded, and a mismatch forces a reload.
     */
    private boolean currentOffline;private boolean requestStateOffline;

    Integer res;
    Uri path;
    String url;
    /**
     * Holds a request whose start threw; cleared right after a successful into call.
     */
    RequestCreator requestCreator;
    private UITransformCircle transformation = new UITransformCircle();
    private UIOfflineTransformCircle offlineTransformation = new UIOfflineTransformCircle();

    private GroupAvatarTransform groupTransformation = new GroupAvatarTransform(ContextCompat.getColor(getContext(), R.color.pale_grey_two));


    public UIImageView(Context context) {
        super(context, null);
    }



    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }



    public UIImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    protected Transformation getTransformation() {
        return transformation;
    }

    protected void setEmpty() {
        setImageResource(R.drawable.empty);
    }

    /**
     * Only one of the three sources is non-null at a time, because each setter clears the others
     * before storing its own.
     */
    private void readjustImage() {
        if (res != null) {
            setImage(res);
        } else if (!JivoStringUtils.isEmpty(url)) {
            setImage(url);
        } else if (path != null) {
            setImage(path);
        }
    }

    private void set(RequestCreator requestCreator) {
        if (requestCreator == null) return;
        try {
        Timber.i( " set requestcreator");
        this.requestCreator = requestCreator;
            // Resizes to the view's current size, only ever shrinking, center-crops and then
            // applies the circle transform chosen by the offline flag, with avatar_empty showing
            // while loading. If any step throws, the stored creator remains for onSizeChanged to
            // retry.
            requestCreator
                    .resize(getWidth(), getHeight())
                    .onlyScaleDown()
                    .centerCrop()
                    .placeholder(R.drawable.avatar_empty)
                    .noFade()
                    .transform(currentOffline ? getOfflineTransformation() : getTransformation())
                    .into(this);
            this.requestCreator = null;
        } catch (Exception ignored) {
        }
    }

    private Transformation getOfflineTransformation() {
        Timber.i( " get offline");
        return offlineTransformation;
    }



    private void clearRefs() {
        res = null;
        path = null;
        url = null;
    }

    public UIImageView setImage(Integer drawable) {
        if (drawable == null) {
            // Drawable requests use NO_CACHE and NO_STORE, so they neither read from nor write to
            // Picasso's memory cache.
            setEmpty();
        } else if (!drawable.equals(res)||currentOffline!=requestStateOffline) {
            set(Picasso.get().load(drawable).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE));
        }
        // The remembered source and offline state are recorded even when no request was made, as
        // for null input.
        clearRefs();
        res = drawable;
        requestStateOffline = currentOffline;
        return this;
    }

    public UIImageView setImage(Uri loadLocalURIIri) {
        if (loadLocalURIIri == null) {
            setEmpty();
        } else if (!loadLocalURIIri.equals(path)||currentOffline!=requestStateOffline) {
            set(Picasso.get().load(loadLocalURIIri));
        }
        clearRefs();
        path = loadLocalURIIri;
        requestStateOffline = currentOffline;
        return this;
    }



    public UIImageView setImage(String link) {
        if (link == null || link.isEmpty()) {
            setEmpty();
        } else if (!link.equals(url)||currentOffline!=requestStateOffline) {
            set(Picasso.get().load(link));
        }
        clearRefs();
        url = link;
        requestStateOffline = currentOffline;
        return this;
    }

    /**
     * Loads with the group transform, without resizing or an offline variant, and leaves
     * requestStateOffline untouched.
     */
    public UIImageView setGroupImage(String link) {
        if (link == null || link.isEmpty()) {
            setEmpty();
        } else if (!link.equals(url)) {
            try {
            Picasso.get()
                    .load(link)
                    .placeholder(R.drawable.avatar_empty)
                    .noFade()
                    .transform(groupTransformation)
                    .into(this);
            } catch (Exception e) {
                Timber.e(e);
            }

        }
        clearRefs();
        url = link;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        set(requestCreator);
    }

    /**
     * The argument is treated as a color resource id: it is resolved through ContextCompat and
     * also stored as the resource in both transforms, while 0 clears both fields. Nothing reloads
     * here, so only later requests see the change.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (color == 0) {
            transformation.setBackground(null);
            transformation.setBackgroundRes(null);
            offlineTransformation.setBackground(null);
            offlineTransformation.setBackgroundRes(null);
        } else {
            transformation.setBackground(ContextCompat.getColor(getContext(), color));
            transformation.setBackgroundRes(color);
            offlineTransformation.setBackground(ContextCompat.getColor(getContext(), color));
            offlineTransformation.setBackgroundRes(color);
        }
    }

    /**
     * Repeating the current state does nothing; a change replays the remembered source, which then
     * passes the offline check in setImage.
     */
    public void setOffline(boolean offline) {
        if ( offline == currentOffline) {
            return;
        } else {
            currentOffline=offline;
            readjustImage();
        }



    }
}
