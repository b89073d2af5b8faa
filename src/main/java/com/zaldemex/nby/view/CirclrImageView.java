/*
 * Draws its drawable as a centre-cropped circle with an optional ring around it. The constructor
 * reads the ring colour (white by default) and width (0 by default) from XML into a stroke paint.
 * On each draw, onDraw turns the drawable into a bitmap, scales it so its shorter side fills the
 * circle's diameter, and paints it through a BitmapShader. The ring is drawn only when its width
 * is above zero.
 */
package com.zaldemex.nby.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableKt;

import com.zaldemex.nby.R;

/**
 * An image cropped to a circle inside a round frame of frameColor, widthFrame wide.
 */
public class CirclrImageView extends AppCompatImageView {
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CirclrImageView(Context context) {
        this(context, null);
    }

    public CirclrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are read here and recycled once both values have been taken.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclrImageView);
        framePaint.setColor(array.getColor(R.styleable.CirclrImageView_frameColor, Color.WHITE));
        framePaint.setStrokeWidth(array.getDimension(R.styleable.CirclrImageView_widthFrame, 0));
        framePaint.setStyle(Paint.Style.STROKE);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        float frame = framePaint.getStrokeWidth();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // A drawable with no intrinsic size, such as a plain colour, is rendered at the view's
        // content size instead.
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = DrawableKt.toBitmap(drawable, bitmapWidth, bitmapHeight, null);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centre-crop the image onto the circle.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 200x100 bitmap in a circle of radius 40 gives scale 80/100 = 0.8. The image
        // becomes 160x80, and the translation puts its centre on the circle's centre, so its left
        // and right sides are cut off.
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(matrix);
        imagePaint.setShader(shader);
        // Shrinking the image circle by the frame width leaves a band from radius - frame to
        // radius for the ring.
        canvas.drawCircle(cx, cy, radius - frame, imagePaint);
        if (frame > 0) {
            // A stroke is centred on its path, so a radius of radius - frame/2 makes the ring fill
            // exactly that band and stay inside the view.
            canvas.drawCircle(cx, cy, radius - frame / 2f, framePaint);
        }
    }
}
