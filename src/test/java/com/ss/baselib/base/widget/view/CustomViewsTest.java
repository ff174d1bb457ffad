/*
 * Draws custom views onto a recording canvas to check the colours they paint with and whether they
 * clip, and uses Robolectric's paused main looper to check that they redraw themselves on a timer.
 * Each view is placed in a freshly set-up Activity at 300 by 200 and laid out before drawing. The
 * ripple layout is also driven by touch events to show that it still delivers clicks.
 */
package com.ss.baselib.base.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ss.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /** Records the colours that a view strokes or fills with, and whether it clips. */
    static class RecordingCanvas extends Canvas {
        final List<Integer> colors = new ArrayList<>();
        boolean clipped;

        @Override
        public void drawPath(Path path, Paint paint) {
            colors.add(paint.getColor());
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            colors.add(paint.getColor());
        }

        @Override
        public boolean clipPath(Path path) {
            clipped = true;
            return true;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private <V extends View> V place(V view) {
        // Fixed layout params give the view a non-zero size, and idling the looper lets layout
        // finish before drawing.
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * The view must draw at least two shapes, all in colorAccent; after clearing the invalidated
     * flag, advancing the looper by tickMillis must make it invalidate itself again.
     */
    private void assertBorderRunsOn(View view, long tickMillis) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        int accent = activity.getResources().getColor(R.color.colorAccent);
        assertTrue(canvas.colors.size() >= 2);
        for (int color : canvas.colors) {
            assertEquals(accent, color);
        }
        shadowOf(view).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMillis));
        assertTrue("redraws itself", shadowOf(view).wasInvalidated());
    }

    @Test
    public void rectViewStrokesTheBorderAndTicksOn() {
        // RectView redraws after a 10 ms tick, while UnityRectView redraws on the very next looper
        // pass.
        assertBorderRunsOn(place(new RectView(activity)), 10);
    }

    @Test
    public void unityRectViewStrokesTheBorderAndRedrawsAtOnce() {
        assertBorderRunsOn(place(new UnityRectView(activity)), 0);
    }

    /** A press spreads a ripple, the detector hands back the layout's own touch result, and isDrawCircle clips drawing to a circle. */
    @Test
    public void rippleLayoutStillClicksAndClipsWhenAsked() {
        // The attribute set makes the ripple blue and turns on circular clipping.
        RippleRelativeLayout circle = place(new RippleRelativeLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pre_item_color, "#ff0000ff")
                .addAttribute(R.attr.isDrawCircle, "true")
                .build()));
        // A one-element array lets the click lambda change the counter.
        int[] clicks = {0};
        circle.setOnClickListener(v -> clicks[0]++);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a click, and both events must be reported
        // as consumed.
        assertTrue(circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertTrue(circle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0)));
        // A few frames only: idling would run the ripple to its end, where it is gone.
        for (int i = 0; i < 5; i++) {
            // runOneTask runs queued main-thread tasks one at a time, which includes the posted
            // click.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, clicks[0]);
        RecordingCanvas canvas = new RecordingCanvas();
        circle.draw(canvas);
        assertTrue(canvas.clipped);
        // Only the RGB part is compared, leaving alpha out.
        assertEquals("the ripple spreads in pre_item_color", 0x0000ff, canvas.colors.get(0) & 0xffffff);

        // With no attributes isDrawCircle stays off, so drawing is not clipped.
        RippleRelativeLayout plain = place(new RippleRelativeLayout(activity, Robolectric.buildAttributeSet().build()));
        canvas = new RecordingCanvas();
        plain.draw(canvas);
        assertFalse(canvas.clipped);
    }
}
