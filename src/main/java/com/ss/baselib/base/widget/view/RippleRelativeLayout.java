/*
 * Lays out children like a RelativeLayout and passes size, drawing and touch events to a
 * MaterialBackgroundDetector, which is built with a colour read from XML and a 500 ms duration.
 * When the isDrawCircle attribute is set, drawing is first clipped to the largest centred circle,
 * so the detector's output is confined to that circle. Touch handling runs the normal
 * RelativeLayout logic first and then lets the detector decide the result.
 */
package com.ss.baselib.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ss.baselib.R;

public class RippleRelativeLayout extends RelativeLayout {
    private Context mContext;
    private final int DURATION = 500;
    private Path mPath;
    private boolean isDrawCircle;

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Falls back to a semi-transparent grey when the colour attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItem);
        int color = typedArray.getColor(R.styleable.PreferenceItem_pre_item_color,
                Color.argb(141, 141, 141, 141));
        isDrawCircle = typedArray.getBoolean(R.styleable.PreferenceItem_isDrawCircle, false);
        typedArray.recycle();
        mDetector = new MaterialBackgroundDetector(context, this, null, color);
        mDetector.setDuration(DURATION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawCircle) {
            if (mPath == null) {
                mPath = new Path();
            }
            // For a 200x100 view: radius 50, centred at (100,50).
            float radius = (float) (Math.min(getMeasuredHeight(), getMeasuredWidth()) * 1.0 / 2);
            mPath.reset();
            mPath.addCircle(getMeasuredWidth() * 1.0f / 2, getMeasuredHeight() * 1.0f / 2, radius, Path.Direction.CW);
            // If clipping throws, the exception is ignored and the detector draws unclipped.
            try {
                canvas.clipPath(mPath);
            } catch (Exception e) {
            }
        }
        // The clip is applied after super.onDraw, so only the detector's drawing is confined to
        // the circle.
        mDetector.draw(canvas);
    }


    private MaterialBackgroundDetector mDetector;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDetector.onSizeChanged(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the detector receives its result and returns the final one.
        boolean superResult = super.onTouchEvent(event);
        return mDetector.onTouchEvent(event, superResult);
    }
}
