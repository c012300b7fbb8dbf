// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only what this app calls, written from its callers.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that, while zoomable, zooms with a two-finger pinch or a double tap (up to 4x) and
 * pans with one finger while zoomed. Clicks and long clicks still reach its listeners.
 */
public class PhotoView extends ImageView {
    /**
     * Zoom tops out at 4x here, while the library's PhotoView defaults to a maximum of 3x.
     */
    private static final float MAX_SCALE = 4f;
    private boolean mZoomable = true;
    private float mScale = 1f;
    private float mPinchStartSpan;
    private float mPinchStartScale;
    private float mLastRawX;
    private float mLastRawY;
    private boolean mReseed = true;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between 1x and 2.5x, unlike the library's PhotoView, which
                // steps through its medium (1.75x) and maximum (3x) scales.
                zoomTo(mScale > 1f ? 1f : 2.5f);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable) {
            zoomTo(1f);
        }
    }

    private void zoomTo(float scale) {
        mScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        // The stub zooms by scaling the whole view through scaleX and scaleY, whereas the
        // library's PhotoView transforms the image matrix and leaves the view's own size alone.
        setScaleX(mScale);
        setScaleY(mScale);
        panTo(getTranslationX(), getTranslationY());
    }

    // Keeps the zoomed image covering the view's own bounds.
    private void panTo(float x, float y) {
        float maxX = (mScale - 1f) * getWidth() / 2f;
        float maxY = (mScale - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }

    // The distance between the first two fingers, in the parent's units.
    private float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy) * mScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomable) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mPinchStartSpan = span(event);
                    mPinchStartScale = mScale;
                }
                mReseed = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_DOWN:
                mReseed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && mPinchStartSpan > 0f) {
                    zoomTo(mPinchStartScale * span(event) / mPinchStartSpan);
                } else if (event.getPointerCount() == 1 && mScale > 1f && !mReseed) {
                    panTo(getTranslationX() + event.getRawX() - mLastRawX, getTranslationY() + event.getRawY() - mLastRawY);
                }
                mReseed = event.getPointerCount() != 1;
                break;
            default:
                break;
        }
        mLastRawX = event.getRawX();
        mLastRawY = event.getRawY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        super.onTouchEvent(event);
        return true;
    }
}
