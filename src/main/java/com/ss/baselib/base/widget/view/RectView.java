/*
 * Draws two stroked segments of fixed length that travel clockwise around the view's border and
 * drives them with a self-rescheduling Handler loop. Each onDraw derives the segment's end (and a
 * corner point when it wraps a corner) from startPoint, draws it, draws a copy mirrored through
 * the view's centre, then queues a message about 10 ms later. That message triggers a redraw and
 * calls addRect to advance startPoint by 50 pixels. onLayout stores the size and puts the segment
 * back at the top-left corner, so sizes must be known before the first meaningful frame.
 */
package com.ss.baselib.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.ss.baselib.R;
import com.ss.baselib.base.util.LogUtil;

import java.lang.ref.WeakReference;

public class RectView extends View {
    /**
     * Length in pixels of each moving segment, measured along the border even when it bends round
     * a corner.
     */
    private int mColorLength = 400;
    private int mWidth, mHeight;
    //圆角半径
    private int mRadius = 30;

    private Paint mPaint;
    private Paint mSecPaint;
    /**
     * Stroke width shared by both paints.
     */
    private int mPaintWidth = 15;

    private Point startPoint = new Point(0, 0);
    private Point endPoint = new Point(mColorLength, 0);
    /**
     * A value of -1 marks that the current segment has no corner in it.
     */
    private Point midPoint = new Point(-1, -1);
    private Point startSecPoint = new Point(0, 0);
    private Point endSecPoint = new Point(mColorLength, 0);
    private Point midSecPoint = new Point(-1, -1);

    private Path mPath = new Path();
    private Path mNextPath = new Path();

    //更新时间间隔
    private static int innerAnniTime = 10;
    /**
     * Message code for the animation tick handled by MyHandler.
     */
    private static final int ANIN = 1001;
    private MyHandler mHandler;
    //1: 上边 2：右边 3：下边 4：左边
    private int currZone = 1;
    private volatile boolean isNeedUpdate = false;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mPaintWidth);
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        mSecPaint = new Paint();
        mSecPaint.setStyle(Paint.Style.STROKE);
        mSecPaint.setAntiAlias(true);
        mSecPaint.setStrokeWidth(mPaintWidth);
        mSecPaint.setColor(getResources().getColor(R.color.colorAccent));

        mHandler = new MyHandler(this);
    }

    /**
     * Steps startPoint 50 pixels clockwise along whichever edge it is on. The equality tests only
     * match because correctPoint clamps overshoot onto the edge: with width 1000, x=980 becomes
     * 1030, is clamped to 1000, and the next tick takes the right-edge branch.
     */
    private void addRect() {
        int speed = 50;
        if (startPoint.y == 0 && startPoint.x < mWidth) {
            startPoint.x += speed;
            currZone = 1;
        } else if (startPoint.x == mWidth && startPoint.y < mHeight) {
            startPoint.y += speed;
            currZone = 2;
        } else if (startPoint.y == mHeight && startPoint.x <= mWidth && startPoint.x > 0) {
            startPoint.x -= speed;
            currZone = 3;
        } else if (startPoint.x == 0 && startPoint.y > 0) {
            startPoint.y -= speed;
            currZone = 4;
        }
        correctPoint();
    }

    private int calArcLength(int totla) {
        if (totla > mRadius) {
            return mRadius;
        }
        return totla;
    }

    /**
     * Clamps startPoint into [0,mWidth] x [0,mHeight] so it always sits exactly on an edge or
     * corner.
     */
    private void correctPoint() {
        if (startPoint.x > mWidth) {
            startPoint.x = mWidth;
        }
        if (startPoint.y > mHeight) {
            startPoint.y = mHeight;
        }
        if (startPoint.x < 0) {
            startPoint.x = 0;
        }
        if (startPoint.y < 0) {
            startPoint.y = 0;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //赋值 点的位置
        midPoint.y = -1;
        midPoint.x = -1;
        // Top edge: with width 1000 and start x=800, left=400-200=200, so the segment turns the
        // top-right corner and ends at (1000,200). With start x=100, it ends at (500,0).
        if (startPoint.y <= 0 && startPoint.x < mWidth) {
            int left = mColorLength - (mWidth - startPoint.x);
            if (left > 0) {
                endPoint.y = left;
                endPoint.x = mWidth;
                midPoint.y = 0;
                midPoint.x = mWidth;
            } else {
                endPoint.y = 0;
                endPoint.x = (mColorLength + startPoint.x);// 小于0的情况
            }
        } else if (startPoint.x >= mWidth && startPoint.y < mHeight) {
            // Right edge: any length left past the bottom-right corner is laid leftwards along the
            // bottom edge.
            int left = mColorLength - (mHeight - startPoint.y);
            if (left > 0) {
                endPoint.x = mWidth - left;
                endPoint.y = mHeight;
                midPoint.x = mWidth;
                midPoint.y = mHeight;
            } else {
                endPoint.x = mWidth;
                endPoint.y = (mColorLength + startPoint.y);
            }
        } else if (startPoint.y >= mHeight && startPoint.x <= mWidth && startPoint.x >= 0) {
            // Bottom edge, moving left: the distance to the bottom-left corner is start.x, and any
            // overflow climbs the left edge.
            int left = mColorLength - startPoint.x;
            if (left > 0) {
                endPoint.y = mHeight - left;
                endPoint.x = 0;
                midPoint.y = mHeight;
                midPoint.x = 0;
            } else {
                endPoint.y = mHeight;
                endPoint.x = (startPoint.x - mColorLength);// 小于0的情况
            }
        } else if (startPoint.x <= 0 && startPoint.y < mHeight) {
            // Left edge, moving up: the distance to the top-left corner is start.y, and any
            // overflow runs rightwards along the top.
            int left = mColorLength - startPoint.y;
            if (left > 0) {
                endPoint.x = left;
                endPoint.y = 0;
                midPoint.x = 0;
                midPoint.y = 0;
            } else {
                endPoint.x = 0;
                endPoint.y = (startPoint.y - mColorLength);// 小于0的情况
            }
        }

        Log.e("cqw", startPoint.toString() + "  " + midPoint.toString() + " " + endPoint.toString());
        // Fresh paths each frame, so mNextPath stays empty unless this frame has a corner.
        mPath = new Path();
        mNextPath = new Path();
        mPath.moveTo(startPoint.x, startPoint.y);
        // With a corner, the part before it goes to mPath and the part after it to mNextPath, each
        // drawn with its own paint.
        if (midPoint.x != -1) {
            //两段
            mPath.lineTo(midPoint.x, midPoint.y);
            mNextPath.moveTo(midPoint.x, midPoint.y);
            mNextPath.lineTo(endPoint.x, endPoint.y);
        } else {
            //一段
            mPath.lineTo(endPoint.x, endPoint.y);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mNextPath, mSecPaint);
        drawSecPath(canvas);
        // Drop any pending tick before queuing a new one, so redraws from other causes don't stack
        // extra ticks and speed up the motion.
        mHandler.removeCallbacksAndMessages(null);
        LogUtil.e("cqw anni");
        mHandler.sendEmptyMessageDelayed(ANIN, innerAnniTime);
    }

    /**
     * Reflects the main segment through the centre, (x,y) to (mWidth-x, mHeight-y), so a second
     * segment runs on the opposite side of the border. It is drawn as one path with mPaint.
     */
    private void drawSecPath(Canvas canvas) {
        startSecPoint.x = mWidth- startPoint.x;
        startSecPoint.y = mHeight- startPoint.y;
        // midSecPoint is only refreshed when there is a corner; otherwise it is not used.
        if(midPoint.x != -1) {
            midSecPoint.x = mWidth - midPoint.x;
            midSecPoint.y = mHeight - midPoint.y;
        }
        endSecPoint.x = mWidth- endPoint.x;
        endSecPoint.y = mHeight- endPoint.y;

        Path path = new Path();
        path.moveTo(startSecPoint.x, startSecPoint.y);
        if(midPoint.x != -1) {
            path.lineTo(midSecPoint.x, midSecPoint.y);
        }
        path.lineTo(endSecPoint.x, endSecPoint.y);
        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass records the size and restarts the segment at the top-left corner.
        mWidth = right - left;
        mHeight = bottom - top;
        startPoint = new Point(0, 0);
        endPoint = new Point(mColorLength, 0);
        midPoint = new Point(-1, -1);
    }

    //静态内部类 + 弱引用
    private static class MyHandler extends Handler {
        /**
         * The static class holds only a weak reference, so queued messages do not keep the view
         * alive.
         */
        private WeakReference<RectView> weakReference;

        public MyHandler(RectView rectView) {
            this.weakReference = new WeakReference<>(rectView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIN) {
                if (weakReference != null && weakReference.get() != null) {
                    // postInvalidate only queues a redraw, so addRect's step is already applied
                    // when onDraw runs.
                    weakReference.get().postInvalidate();
                    weakReference.get().addRect();
                }
            }
        }
    }
}
