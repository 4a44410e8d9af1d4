/*
 * Static helpers that load drawables and decode bitmaps, paint round logo bitmaps on a colored
 * oval (one variant adds a notification bell in the top-right corner), render drawables into
 * fixed-size bitmaps, and attach an image span to the first or last character of a string. Logo
 * bitmaps take their image and color from a Logo's resource ids and are drawn through the
 * application's resources, while the other helpers use the caller's Context. getLogoId turns a
 * visitor id, or a numeric id when that is empty, into a long, and country flags are looked up by
 * a resource name built from the country code.
 */
package com.fensanix.agentapp.app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.registration.Promocode;

import java.io.File;

import timber.log.Timber;

public class JivoImageUtils {

    /**
     * Sets the bounds to the intrinsic size so the drawable can be drawn or placed in a span right
     * away; when the resource cannot be loaded, null is returned as is.
     */
    public static Drawable getDrawable(Context context, final int drawRes) {
        final Drawable drawable = AppCompatResources.getDrawable(context, drawRes);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Decodes the file twice: first only its dimensions, then the pixels at a power-of-two sample
     * size picked from the target size. For example, a 4000x3000 image with a 500x500 target gets
     * sample size 4 and decodes to 1000x750.
     */
    public static Bitmap createThumbnail(String filePath, int targetW, int targetH) {
        File file = new File(filePath);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);

        // largest power of two not above the scale ratio
        int inSampleSize = 1;
        // The smaller of the two ratios is used, so the result stays at least as large as the
        // target on one axis. For 4000x3000 into 500x500 the ratios are 8 and 6, so the min is 6
        // and the loop below ends at 4.
        float realInSampleSize = Math.min((float) bmOptions.outWidth / targetW, (float) bmOptions.outHeight / targetH);
        // Doubles while the next power of two still fits within the ratio, so a ratio below 2
        // leaves the sample size at 1 and the image is decoded at full size.
        while (inSampleSize * 2 <= realInSampleSize ) {
            inSampleSize *= 2;
        }

        bmOptions.inSampleSize = inSampleSize;

        // Must be cleared, or the second decode would again return only the bounds.
        bmOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
    }

    /**
     * Draws the logo color as an oval filling the whole bitmap, then draws the logo image over it
     * at the same size. Transparent parts of the image show the colored circle, and the corners
     * outside the oval get no color.
     */
    public static Bitmap transformToRoundBitmapFromLogo(final Logo logo){
        final Bitmap source = BitmapFactory.decodeResource(JivoApplication.get().getResources(), logo.image);
        final Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        final Canvas canvas = new Canvas(dest);
        final Rect rect = new Rect(0, 0, dest.getWidth(), dest.getHeight());
        final RectF rectF = new RectF(rect);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        // The same paint carries the oval color and is then reused for the image draw, which keeps
        // antialiasing on for both.
        paint.setColor(ContextCompat.getColor(JivoApplication.get(), logo.color));
        canvas.drawOval(rectF, paint);
        canvas.drawBitmap(source, rect, rect, paint);
        return dest;
    }

    /**
     * Builds the same colored-oval logo as transformToRoundBitmapFromLogo on a canvas 4dp larger
     * on each side, with the logo inset by that margin and a 24dp bell pinned to the top-right
     * corner. At density 2.0 the margin is 8px, so a 96x96 logo gives a 112x112 bitmap and the
     * bell covers x 64..112, y 0..48.
     */
    public static Bitmap createLogoWithBell(Context context, Logo logo) {
        int dp;
        final Resources resources = JivoApplication.get().getResources();

        dp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                resources.getDisplayMetrics()
        );

        Bitmap src = BitmapFactory.decodeResource(resources, logo.image);
        // The bell is loaded from the caller's context; if it cannot be loaded, the logo is
        // returned without it.
        Drawable drawableBell= ContextCompat.getDrawable(context, R.drawable.drwbl_reminder_notification);

        Bitmap dest = Bitmap.createBitmap(
                src.getWidth() + 2 * dp,
                src.getHeight() + 2 * dp,
                src.getConfig()
        );

        final Canvas canvas = new Canvas(dest);
        final int w = dest.getWidth();
        final Rect rect = new Rect(
                0,
                0,
                src.getWidth(),
                src.getHeight()
        );
        // rect is the source area of the logo image and rect2 is the same area shifted by the
        // margin, so the oval and the image land centered in the larger bitmap.
        final Rect rect2 = new Rect(rect);
        rect2.offset(dp, dp);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(ContextCompat.getColor(JivoApplication.get(), logo.color));
        canvas.drawOval(new RectF(rect2), paint);
        canvas.drawBitmap(src, rect, rect2, paint);

        // The bell is drawn last so that it lies over the oval and the image.
        if (null != drawableBell) {
            int b = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24.0f,
                    resources.getDisplayMetrics()
            );
            drawableBell.setBounds(
                    w - b,
                    0,
                    w,
                    b
            );
            drawableBell.draw(canvas);
        }
        return dest;
    }

    /**
     * Stretches any drawable to a 40dp square, for example 120x120 pixels at density 3.0, ignoring
     * its intrinsic size and aspect ratio. The drawable keeps these new bounds after the call.
     */
    public static Bitmap createBitmapForNotification(Context context, Drawable drawable) {
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, dimension, dimension);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the theme resource declared for ChatActivity from the package manager, and returns -1
     * when there is no package manager or the activity cannot be found.
     */
    private static int getChatThemeId() {
        int result = -1;

        final PackageManager packageManager = JivoApplication.get().getPackageManager();

        if (null != packageManager) {
            try {
                final ActivityInfo activityInfo = packageManager.getActivityInfo(
                        new ComponentName(
                                JivoApplication.get(),
                                ChatActivity.class
                        ),
                        PackageManager.GET_META_DATA
                );
                result = activityInfo.getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing
            }
        }

        return result;
    }

    /**
     * Maps a country code to a drawable resource with the same lowercase name, for example "US" to
     * "us", and sets its bounds to the minimum size. getIdentifier gives 0 for an unknown name,
     * and loading id 0 throws; that is logged and the result stays null, as it does for an empty
     * code.
     */
    public static Drawable getCountryDrawable(final Context context, final String code) {
        Drawable result = null;
        if (!JivoStringUtils.isEmpty(code)) {
            String countryCode = code.toLowerCase();
            // "do" is a reserved word and cannot be a resource name
            if (countryCode.equals("do")) {
                countryCode += "_";
            }

            int id = context.getResources().getIdentifier(countryCode, "drawable", context.getPackageName());
            try {
                result = ResourcesCompat.getDrawable(context.getResources(), id, null);
            } catch (Exception e) {
                Timber.e("cannot find res id for country code %s ", countryCode);
            }
            if (null != result) {
                result.setBounds(0, 0, result.getMinimumWidth(), result.getMinimumHeight());
            }
        }
        return result;
    }

    /**
     * Fills the promo text with the agent count (5 when the promocode has 0 agents) and the demo
     * duration, and swaps the sparkles placeholder for a Unicode character. The last character is
     * then shown as a vertically centered shining icon.
     */
    public static CharSequence buildSparkleCharSquence(Context context, Promocode promocode) {

        String promoFolmat = context.getResources().getString(
                R.string.Signup_Promo_FormatMultiple,
                promocode.getAgents() == 0 ? 5 : promocode.getAgents(),
                promocode.getDemo_duration()
        ).replaceAll(
                ":sparkles:",
                "\u2728"
        );

        return createImageSpanAtLastPositionCentered(promoFolmat, context.getResources().getDrawable(R.drawable.ic_action_shining));
    }

    /**
     * Replaces the hearts and star placeholders with Unicode characters; no image span is added
     * here, the text is only wrapped in a SpannableString.
     */
    public static CharSequence buildRateCharSquence(Context context) {

        String ratePromo = context.getResources().getString(
                R.string.Rate_Message_Android
        ).replaceAll(
                ":hearts:",
                "\uD83D\uDC95"
        ).replaceAll(
                ":star:",
                "\u2B50\uFE0F"
        );

        return new SpannableString(ratePromo);
    }

    /**
     * Resource-id overloads that load the drawable and then delegate to the Drawable versions
     * below.
     */
    public static Spannable createImageSpanAtLastPositionCentered(Context context, String value, int value1) {
        return createImageSpanAtLastPositionCentered(value, context.getResources().getDrawable(value1));
    }

    public static Spannable createImageSpanAtLastPosition(Context context, String value, int value1) {
        return createImageSpanAtLastPosition(value, context.getResources().getDrawable(value1));
    }

    /**
     * The span covers only the last character, which the image replaces on screen, aligned to the
     * text baseline. An empty string gives start -1 and setSpan throws, so the text needs at least
     * one character.
     */
    public static Spannable createImageSpanAtLastPosition(String textDescription, Drawable drawable) {
        Spannable spanTxt = new SpannableString(textDescription);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanTxt.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), textDescription.length() - 1, textDescription.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanTxt;
    }

    /**
     * Same placement as createImageSpanAtLastPosition, but with VerticalImageSpan in place of a
     * baseline-aligned ImageSpan.
     */
    public static Spannable createImageSpanAtLastPositionCentered(String textDescription, Drawable drawable) {
        Spannable spanTxt = new SpannableString(textDescription);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanTxt.setSpan(new VerticalImageSpan(drawable), textDescription.length() - 1, textDescription.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanTxt;
    }

    /**
     * Covers the first character instead, so the text should begin with a character that the image
     * is meant to replace.
     */
    public static Spannable createImageSpanAtFirstPositionCentered(String textDescription, Drawable drawable) {
        Spannable spanTxt = new SpannableString(textDescription);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanTxt.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanTxt;
    }

    /**
     * Matches a substring anywhere in the url and is case-sensitive, so "a.png?x=1" and
     * "/x.jpg/page" both count while "A.PNG" does not; an empty url gives false.
     */
    public static boolean isImageUrl(String url) {
        boolean result = false;
        if (!JivoStringUtils.isEmpty(url)) {
            result = url.contains(".jpg")
                    || url.contains(".gif")
                    || url.contains(".png")
                    || url.contains(".jpeg")
                    || url.contains(".bmp");
        }
        return result;
    }

    /**
     * Reads the visitor id without its last three characters as hexadecimal: "1a2b3c" gives 0x1a2
     * = 418, and an empty visitor id returns the numeric id. Non-hex characters, a value too large
     * for a long, or an id of three characters or fewer make parsing fail, and the absolute value
     * of the string's hash code is returned instead.
     */
    public static long getLogoId(int id, String visitorId) {
        try {
            return JivoStringUtils.isEmpty(visitorId) ? id : Long.parseLong(visitorId.substring(0, visitorId.length() - 3), 16);
        } catch (Exception e){
            Timber.e(e, "Can not parse visitor id=%s to long", visitorId);
            return Math.abs(visitorId.hashCode());
        }
    }

    public static long getLogoId(IFullClientInfo clientInfo){
        return getLogoId(clientInfo.getId(), clientInfo.getVisitorId());
    }

    /**
     * Rasterizes the drawable at its intrinsic pixel size into an ARGB_8888 bitmap, which allows
     * vector drawables to be used where a Bitmap is required.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
