/*
 * Bitmap helpers. One makes a grey copy of an image, and the other renders a view into a bitmap at
 * a fixed size. Both create a new ARGB_8888 bitmap and draw into it through a Canvas, so the
 * source bitmap or view is not drawn over.
 */
package com.zaldemex.nby.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class MethodsUtils {

    public static Bitmap convertBitmapToGreyBitmap(Bitmap bitmap) {
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 drops all colour, so each pixel is drawn as its grey value and its
        // alpha is kept.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }

    /**
     * Measures and lays the view out at exactly width x height pixels, then draws it into a bitmap.
     */
    public static Bitmap createBitmapByView(Context context, View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout has to follow measure; without it the view keeps zero bounds and draws nothing
        // into the bitmap.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
