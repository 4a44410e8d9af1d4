/*
 * View helpers: id searches up and down the view tree, toolbar title lookup, colour changes for
 * selection handles, underlines and backgrounds, a fade-in image swap, and unwrapping a Context to
 * its Activity. colorHandles and getActionBarTextView read private framework fields by name
 * through reflection and fall back to printing or ignoring the exception when a field is missing.
 * The only shared value is FADE_IN_TIME.
 */
package com.fensanix.agentapp.app.util;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.fensanix.agentapp.app.R;

import java.lang.reflect.Field;

public class JivoViewUtils {


    /**
     * An empty state set matches every state, so elevation always animates to f, and any animator
     * the view already had is replaced.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setElevation(final View view, float f) {
        final StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(view, "elevation", f));
        view.setStateListAnimator(stateListAnimator);
    }

    /**
     * Recursion stops only on a match, so parentId must be the view's own id or an ancestor's;
     * otherwise the walk reaches a non-View or null parent and throws.
     */
    public static View findParent(View view, int parentId) {
        if (view.getId() == parentId)
            return view;

        return findParent((View) view.getParent(), parentId);
    }

    /**
     * Pre-order depth-first search: the node itself, then each child in index order, first hit
     * wins; a childless or unmatched ViewGroup gives null.
     */
    public static View findView(View parent, int childId) {
        if (parent.getId() == childId)
            return parent;

        if (parent instanceof ViewGroup) {
            View foundViewGroup = null;
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View child = ((ViewGroup) parent).getChildAt(i);
                foundViewGroup = findView(child, childId);
                if (foundViewGroup != null)
                    return foundViewGroup;
            }

            return foundViewGroup;
        } else {
            return parent.findViewById(childId);
        }
    }

    /**
     * Current implementation returns only one TextView
     */
    public static TextView getActionBarTitle(Toolbar actionBar) {
        // Scans direct children only, in index order, and gives null when none is a TextView.
        int childCount = actionBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = actionBar.getChildAt(i);
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }

        return null;
    }

    /**
     * For each handle, the cached drawable is used, or the drawable from the matching resource id
     * field when it has not been created yet; a tinted copy is then stored back. Any missing field
     * stops the loop, leaving later handles with their old colours.
     */
    public static void colorHandles(final TextView view, final int color) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            if (!editorField.isAccessible())
                editorField.setAccessible(true);

            Object editor = editorField.get(view);

            Class<?> editorClass = editor.getClass();
            String[] handleNames = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            String[] resNames = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};

            // handleNames and resNames are paired by index and must stay in the same order.
            for (int i = 0; i < handleNames.length; i++) {
                Field handleField = editorClass.getDeclaredField(handleNames[i]);
                if (!handleField.isAccessible())
                    handleField.setAccessible(true);

                Drawable handleFieldDrawable = (Drawable) handleField.get(editor);
                if (handleFieldDrawable == null) {
                    Field resField = TextView.class.getDeclaredField(resNames[i]);
                    if (!resField.isAccessible())
                        resField.setAccessible(true);
                    int resourseId = resField.getInt(view);
                    handleFieldDrawable = view.getResources().getDrawable(resourseId);
                }

                if (handleFieldDrawable != null) {
                    // mutate gives this drawable its own state, so the filter does not tint other
                    // users of the same resource.
                    Drawable drawable = handleFieldDrawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    handleField.set(editor, drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void changeUnderlineColor(EditText editText, int color) {
        // A single-colour state list tints every state alike; the overload below takes per-state
        // colours.
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }

    public static void changeUnderlineColor(EditText editText, ColorStateList colorStateList) {
        ViewCompat.setBackgroundTintList(editText, colorStateList);
    }

    public static void changeBackgroundColorAnimated(final View v, final int startColor, final int endColor) {
        // Both arguments are colour resource ids resolved once; then for 500 ms each frame
        // installs a fresh ColorDrawable with the blended colour.
        final int mStartColor = ContextCompat.getColor(v.getContext(), startColor);
        final int mEndColor = ContextCompat.getColor(v.getContext(), endColor);
        final ValueAnimator colorAnimation = ValueAnimator.ofFloat(0f, 1f);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float progress = animator.getAnimatedFraction();
                int evaluate = blendColors(mStartColor, mEndColor, progress);
                Drawable colorDrawable = new ColorDrawable(evaluate);

                v.setBackgroundDrawable(colorDrawable);
            }
        });
        colorAnimation.setDuration(500).start();
    }

    /**
     * Blends each channel linearly and truncates: opaque black and white at 0.5 give alpha 255 and
     * channels 127.5, cast to 127.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float a = Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio;
        float r = Color.red(color1) * inverseRatio + Color.red(color2) * ratio;
        float g = Color.green(color1) * inverseRatio + Color.green(color2) * ratio;
        float b = Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    private final static int FADE_IN_TIME = 300;

    public static void changeImageAnimated(final ImageView imageView, final Bitmap bitmap) {
        Resources resources = imageView.getResources();
        TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                new BitmapDrawable(resources, bitmap)
        });
        // The ic_photo_self background shows through while the image layer is still transparent
        // during the FADE_IN_TIME fade.
        imageView.setBackgroundDrawable(resources.getDrawable(R.drawable.ic_photo_self));
        imageView.setImageDrawable(drawable);
        drawable.startTransition(FADE_IN_TIME);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; a chain
     * ending in a non-wrapper context gives null.
     */
    public static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    public static TextView getActionBarTextView(Toolbar toolbar) {
        TextView titleTextView = null;

        try {
            // getDeclaredField searches only the runtime class, so on a Toolbar subclass the field
            // is not found and null is returned.
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            titleTextView = (TextView) f.get(toolbar);
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        return titleTextView;
    }

}
