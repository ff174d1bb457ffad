/*
 * A view that animates a fixed-length stroke around the edge of its own bounds, together with a
 * second stroke mirrored through the centre. onLayout records the width and height and resets all
 * points to the top-left corner. Each onDraw first moves the start point 50 px clockwise (addRect,
 * then clamped by correctPoint), then works out the end point and any corner point, draws both
 * strokes, and calls postInvalidate to request the next frame. As a result, the animation advances
 * one step on each frame for as long as the view keeps being drawn.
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
import android.view.View;

import androidx.annotation.Nullable;

import com.ss.baselib.R;
import com.ss.baselib.base.util.LogUtil;

import java.lang.ref.WeakReference;

public class UnityRectView extends View {
    /**
     * Not read by any code in this class.
     */
    private static int innerAnniTime = 7;
    private static final int ANIN = 1001;
    private Path mPath;
    private Path mNextPath;
    /**
     * Written by MyHandler and cleared at the start of each addRect; nothing here reads it.
     */
    private volatile boolean isNeedUpdate = false;
    private Paint mPaint;
    private Paint mSecPaint;
    private int mHeight;
    private int mWidth;
    private MyHandler mHandler;
    //彩色线段的长度
    private int mColorLength = 400;
    //圆角半径
    private int mRadius = 30;
    //画笔宽度
    private int mPaintWidth = 15;

    public UnityRectView(Context context) {
        this(context, null);
    }

    public UnityRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Static, holding only a weak reference, so a queued message does not keep the view alive; on
     * ANIN it sets isNeedUpdate and schedules a redraw.
     */
    private static class MyHandler extends Handler {

        private WeakReference<UnityRectView> weakReference;

        public MyHandler(UnityRectView unityRectView) {
            weakReference = new WeakReference<UnityRectView>(unityRectView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIN) {
                if     (weakReference != null && weakReference.get() != null) {
                    weakReference.get().isNeedUpdate = true;
                    weakReference.get().postInvalidate();
                }
            }
        }
    }

    private Point startPoint = new Point(0, 0);
    /**
     * Field initialisers run in order, so mColorLength is already 400 here.
     */
    private Point endPoint = new Point(mColorLength, 0);
    /**
     * -1 marks "no corner in this segment"; onDraw and drawSecPath test x against it.
     */
    private Point midPoint = new Point(-1, -1);

    private Point startSecPoint = new Point(0, 0);
    private Point endSecPoint = new Point(mColorLength, 0);
    private Point midSecPoint = new Point(-1, -1);

    /**
     * 更新坐标位置，起点沿边框顺时针每次移动50
     */
    private void addRect() {
        isNeedUpdate = false;

        int speed = 50;
        // 还没拐点
        if (startPoint.y == 0 && startPoint.x < mWidth) {
            startPoint.x = startPoint.x + speed;
        } else if (startPoint.x == mWidth && startPoint.y < mHeight) {
            startPoint.y = startPoint.y + speed;
        } else if (startPoint.y == mHeight && startPoint.x <= mWidth && startPoint.x > 0) {
            startPoint.x = startPoint.x - speed;
        } else if (startPoint.x == 0 && startPoint.y > 0) {
            startPoint.y = startPoint.y - speed;
        }

        // Clamping snaps an overshoot onto the corner. For example, with mWidth 420 the x values
        // go 400, 450, then become 420, so the next frame's right-edge test x == mWidth matches
        // even though 420 is not a multiple of 50.
        correctPoint();


    }

    private int calArcLength(int dis) {
        if (dis > mRadius) {
            return mRadius;
        }
        return dis;
    }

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

    // 绘制与第一条线中心对称的第二条线
    private void drawSecPath(Canvas canvas){
        // Each point is rotated 180 degrees about the centre: (x, y) becomes (mWidth - x, mHeight
        // - y).
        startSecPoint.x =  mWidth - startPoint.x;
        startSecPoint.y =  mHeight - startPoint.y;

        // The first stroke's corner decides this; a stale midSecPoint is left untouched and never
        // drawn when there is no corner.
        if(midPoint.x != -1){
            midSecPoint.x = mWidth - midPoint.x;
            midSecPoint.y = mHeight - midPoint.y;
        }

        endSecPoint.x = mWidth - endPoint.x;
        endSecPoint.y = mHeight - endPoint.y;


        Path secPath = new Path();
        secPath.moveTo(startSecPoint.x, startSecPoint.y);
        if(midPoint.x != -1){
            secPath.lineTo(midSecPoint.x, midSecPoint.y);
        }
        secPath.lineTo(endSecPoint.x, endSecPoint.y);
        canvas.drawPath(secPath, mPaint);

    }

    private void initAllData(){
        // New objects restart the animation at the top-left corner with a straight stroke along
        // the top.
        startPoint = new Point(0, 0);
        endPoint = new Point(mColorLength, 0);
        midPoint = new Point(-1, -1);

        startSecPoint = new Point(0, 0);
        endSecPoint = new Point(mColorLength, 0);
        midSecPoint = new Point(-1, -1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        addRect();

        // The corner is reset each frame so one left over from the previous edge is not drawn.
        midPoint.x = midPoint.y = -1;
        //case1:当前点在顶部移动
        if(startPoint.y <= 0 && startPoint.x < mWidth){
           // On the top edge, offset is the distance to the top-right corner. For example, with
           // mWidth 500 and start x 300: offset 200, remaining 200, so the end is at (500, 200)
           // and the corner is at (500, 0). A non-positive remainder keeps the whole stroke on the
           // top edge.
           int offset = mWidth - startPoint.x;
           int remianLength = mColorLength - offset;
           if(remianLength > 0){
                endPoint.y = remianLength;
                endPoint.x = mWidth;
                //用于绘制圆角
                midPoint.y = 0;
                midPoint.x = mWidth;
           }else {
               endPoint.x = startPoint.x + mColorLength;
               endPoint.y = 0;
           }
        }else if(startPoint.x >= mWidth && startPoint.y < mHeight){
           // On the right edge, any remainder past the bottom-right corner runs leftwards along
           // the bottom edge.
           int offset = mHeight - startPoint.y;
           int remianLength = mColorLength - offset;
           if(remianLength > 0){
                endPoint.x = mWidth - remianLength;
                endPoint.y = mHeight;
                //用于绘制圆角
                midPoint.x = mWidth;
                midPoint.y = mHeight;
           }else {
               endPoint.x = mWidth;
               endPoint.y = startPoint.y + mColorLength;
           }
        }else if(startPoint.y >= mHeight && startPoint.x <= mWidth && startPoint.x >= 0){
               // On the bottom edge, the distance to the bottom-left corner is start x itself, so
               // any remainder runs up the left edge from mHeight.
               int remianLength = mColorLength - startPoint.x;
               if(remianLength > 0){
                   endPoint.y = mHeight - remianLength;
                   endPoint.x = 0;
                   //用于绘制圆角
                   midPoint.y = mHeight;
                   midPoint.x = 0;
               }else {
                   endPoint.y = mHeight;
                   endPoint.x = startPoint.x - mColorLength;
               }
        }else if(startPoint.x <= 0 && startPoint.y < mHeight) {
            // On the left edge, the distance to the top-left corner is start y, so any remainder
            // runs right along the top edge. Each case wraps one corner only, so the end stays on
            // the next edge only while mColorLength is at most that edge's length.
            int remianLength = mColorLength - startPoint.y;
            if(remianLength > 0){
                endPoint.x = remianLength;
                endPoint.y = 0;
                //用于绘制圆角
                midPoint.x = 0;
                midPoint.y = 0;
            }else {
                endPoint.x = 0;
                endPoint.y = startPoint.y  - mColorLength;
            }
        }


        mPath = new Path();
        mNextPath = new Path();
        mPath.moveTo(startPoint.x, startPoint.y);

        // With a corner, the stroke is split: start to corner is drawn with mPaint, and corner to
        // end with mSecPaint.
        if(midPoint.x != -1){
            mPath.lineTo(midPoint.x, midPoint.y);
            mNextPath.moveTo(midPoint.x, midPoint.y);
            mNextPath.lineTo(endPoint.x, endPoint.y);
        }else {
            mPath.lineTo(endPoint.x, endPoint.y);
        }

        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mNextPath, mSecPaint);

        drawSecPath(canvas);
        LogUtil.e("cqw onDraw");
        // Requesting another draw from inside onDraw keeps the animation running one step per
        // frame.
        postInvalidate();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = right - left;
        mHeight = bottom - top;

        // Called on every layout pass, whether or not the size changed, so each relayout restarts
        // the animation.
        initAllData();

    }

}
