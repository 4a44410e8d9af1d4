/*
 * A Picasso transformation that center-crops a bitmap to a square and draws it as an anti-aliased
 * circle over an optional background disc. With a background resource set, the disc is a vertical
 * gradient from the full color at the center to a variant made by ColorTransparentUtils.addAlpha
 * at the top; with only a color it is solid, and with neither only the image is drawn. The key
 * includes both values so Picasso caches each background separately.
 */
package com.fensanix.agentapp.app.ui.shared.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.fensanix.agentapp.app.util.ColorTransparentUtils;
import com.squareup.picasso.Transformation;

import timber.log.Timber;

public class UITransformCircle implements Transformation {
    private Integer backgroundColor;
    private Integer backgroundColorRes;

    @Override
    public String key() {
        return "Circle(" + backgroundColor + "," + backgroundColorRes + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source == null) {
            return null;
        }

        // The square side is the shorter edge: 120 x 160 gives size 120, x = 0 and y = 20.
        final int size = Math.min(source.getWidth(), source.getHeight());
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;
        final Bitmap squaredBitmap;
        try {
            squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        } catch (Exception e) {
            // If cropping throws, the source is returned unchanged.
            return source;
        }

        try {
            final Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            if (bitmap == null) {
                return source;
            }

            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint();

            // The circle lies inside the square, so the shader only ever samples image pixels.
            paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);

            float shadowRadius = size / 2.0f;

            // Draw circle
            if (backgroundColorRes != null) {

                final Paint colorPaint = new Paint();
                colorPaint.setAntiAlias(true);
                // The gradient runs from the center up to the top edge, and CLAMP keeps the lower
                // half at the full color. Its second color is a string parsed by Color.parseColor,
                // so addAlpha must return a parseable color.
                LinearGradient shader = new LinearGradient(shadowRadius, shadowRadius, shadowRadius, 0, backgroundColor,
                        Color.parseColor(ColorTransparentUtils.addAlpha(backgroundColor, .80)), Shader.TileMode.CLAMP);
                colorPaint.setShader(shader);
                // While a shader is set, the fill comes from the shader and this color contributes
                // only its alpha.
                colorPaint.setColor(backgroundColor);

                canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius, colorPaint);

            } else {
                if (backgroundColor != null) {
                    final Paint colorPaint = new Paint();
                    colorPaint.setAntiAlias(true);
                    colorPaint.setColor(backgroundColor);
                    canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius, colorPaint);
                }
            }
            canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius, paint);

            // A transform returning a new bitmap must recycle its input; when the crop returned
            // the source itself, recycling squaredBitmap releases it.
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
