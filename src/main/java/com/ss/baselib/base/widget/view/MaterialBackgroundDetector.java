package com.ss.baselib.base.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Material touch feedback for a view: a press starts a circle of the given colour that grows from
 * the touch point over the whole view while it fades out. The view draws it with draw(Canvas).
 */
public class MaterialBackgroundDetector {

    /** Told when a ripple has run to its end. */
    public interface Callback {
        void performClickAfterAnimation();
    }

    private final View mView;
    private final Callback mCallback;
    private final int mColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Milliseconds; setDuration takes effect from the next press.
     */
    private int mDuration = 300;
    private int mWidth;
    private int mHeight;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private ValueAnimator mAnimator;

    public MaterialBackgroundDetector(Context context, View view, Callback callback, int color) {
        mView = view;
        mCallback = callback;
        mColor = color;
        mPaint.setColor(color);
        // Views that skip drawing by default would never call draw(), and the ripple would not
        // show.
        view.setWillNotDraw(false);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Must be fed from the view's onSizeChanged, or the ripple radius is worked out from stale
     * sizes.
     */
    public void onSizeChanged(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    public boolean onTouchEvent(MotionEvent event, boolean superResult) {
        // Only ACTION_DOWN starts a ripple; the view's own result is returned unchanged.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startRipple(event.getX(), event.getY());
        }
        return superResult;
    }

    private void startRipple(float x, float y) {
        if (mAnimator != null) {
            // A new press restarts the ripple. The cancelled run never reaches fraction 1, so it
            // fires no callback.
            mAnimator.cancel();
        }
        mCenterX = x;
        mCenterY = y;
        // The farthest corner from the touch point, so the circle covers the whole view at the end.
        final float maxRadius = (float) Math.hypot(Math.max(x, mWidth - x), Math.max(y, mHeight - y));
        // For a touch at (10, 20) in a 100x50 view, the radius is hypot(90, 30), about 94.9.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            mRadius = maxRadius * fraction;
            // Fades from the colour's own alpha to 0, e.g. 255 at half way gives 127.
            mPaint.setAlpha((int) (Color.alpha(mColor) * (1f - fraction)));
            mView.invalidate();
            if (fraction >= 1f) {
                // Reset so draw() skips the circle after the end. The callback fires only after a
                // full run.
                mRadius = 0;
                if (mCallback != null) {
                    mCallback.performClickAfterAnimation();
                }
            }
        });
        mAnimator.start();
    }

    public void draw(Canvas canvas) {
        // No circle before the first press or after a ripple ends.
        if (mRadius > 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        }
    }
}
