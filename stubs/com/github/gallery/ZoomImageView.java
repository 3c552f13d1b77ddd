// Stand-in for the private gallery library's ZoomImageView: an ImageView with pinch and
// double-tap zoom and drag; a single tap still clicks.
package com.github.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /** Zoom relative to the fitted image. */
    private float mScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) fit();
                else zoom(2.5f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                bound();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed the drag belongs to the image, not to a pager around it.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Centres the whole image in the view. */
    private void fit() {
        RectF r = imageRect();
        // mMatrix is still null when the super constructor sets an android:src.
        if (r == null || mMatrix == null || getWidth() == 0) return;
        mMatrix.setRectToRect(r, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /** The image's own bounds; null while there is no image with a size. */
    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return null;
        return new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private void zoom(float factor, float x, float y) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        mMatrix.postScale(scale / mScale, scale / mScale, x, y);
        mScale = scale;
        bound();
    }

    /** Keeps a smaller image centred and a larger one covering the view. */
    private void bound() {
        RectF r = imageRect();
        if (r == null) return;
        mMatrix.mapRect(r);
        float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left : r.left > 0 ? -r.left : Math.max(0, getWidth() - r.right);
        float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top : r.top > 0 ? -r.top : Math.max(0, getHeight() - r.bottom);
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
