/*
 * A Picasso transformation that crops a bitmap to its centered square and draws it as a circle for
 * the offline look. With a background resource set, a thin ring is drawn in the background color
 * and the image is tinted flat to that color; with only a color, a filled disc sits under the
 * image. The key carries both background values, so Picasso caches a separate result for each
 * setting.
 */
package com.fensanix.agentapp.app.ui.shared.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import timber.log.Timber;

public class UIOfflineTransformCircle implements Transformation {
    private Integer backgroundColor;
    private Integer backgroundColorRes;

    @Override
    public String key() {
        return "CircleOffline(" + backgroundColor + "," + backgroundColorRes + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Timber.i( " normal transform");
        if (source == null) {
            return null;
        }

        // Centered square crop: a 300 x 200 source gives size 200, x = 50 and y = 0.
        final int size = Math.min(source.getWidth(), source.getHeight());
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;
        final Bitmap squaredBitmap;
        try {
            squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        } catch (Exception e) {
            Timber.i( " failed transform");
            // If cropping throws, the source is returned unchanged and nothing is recycled.
            return source;
        }

        try {
            final Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            if (bitmap == null) {
                return source;
            }
            Timber.i( " go to canvas ");

            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint();

            paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float shadowRadius = size / 2.0f;
            // Draw circle
            if (backgroundColorRes != null) {
                // UIImageView sets both background fields together, so a non-null resource comes
                // with a non-null color here.
                final Paint strokePaint = new Paint();
                strokePaint.setAntiAlias(true);
                strokePaint.setColor(backgroundColor);
                strokePaint.setStyle(Paint.Style.STROKE);
                // Multiply 0 and add backgroundColor turn every pixel's RGB into the background
                // color while its alpha is kept, so the avatar becomes a flat silhouette.
                paint.setColorFilter(new LightingColorFilter(0, backgroundColor));
                strokePaint.setStrokeWidth(2);
                canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius - 2, strokePaint);
            } else {
                if (backgroundColor != null) {
                    final Paint colorPaint = new Paint();
                    colorPaint.setAntiAlias(true);
                    colorPaint.setColor(backgroundColor);
                    colorPaint.setStrokeWidth(2);
                    canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius, colorPaint);
                }
            }
            canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius, paint);

            // A transform returning a new bitmap must recycle its input; when the crop returned
            // the source itself, recycling squaredBitmap covers it.
            if (squaredBitmap != source) {
                source.recycle();
            }
            squaredBitmap.recycle();

            return bitmap;
        } catch (Exception e) {
            Timber.e(e, "error UITransform ");
        }
        // Reached only after a drawing error, returning the source as it is.
        return source;
    }

    public void setBackground(Integer background) {
        this.backgroundColor = background;
    }

    public void setBackgroundRes(Integer backexture) {
        this.backgroundColorRes = backexture;
    }

}
