package com.fensanix.agentapp.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class ImageScale {
    final static String TAG = ImageScale.class.getSimpleName();

    public static Bitmap loadPreScaledBitmap(String localPath, int requiredWidth, int requiredHeight) {
        //Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, bmOptions);

        //Determine how much to scale down the image
        int scaleFactor = calculateInSampleSize(bmOptions, requiredWidth, requiredHeight);

        //Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // The decoder divides each side by this power of two.
        bmOptions.inSampleSize = scaleFactor;

        Log.v(TAG, localPath + ":\nfrom " + bmOptions.outWidth + "x" + bmOptions.outHeight + " to " + (bmOptions.outWidth / bmOptions.inSampleSize) + "x" + (bmOptions.outHeight / bmOptions.inSampleSize));
        return BitmapFactory.decodeFile(localPath, bmOptions);
    }

    /**
     * Returns the largest power of two that keeps half the image size, divided by it, at or above
     * the request. Example: 4000x3000 for 1000x750 gives half 2000x1500, which yields 4 and a
     * 1000x750 decode.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits both limits keeps factor 1 and is decoded at full size.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
