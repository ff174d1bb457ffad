/*
 * Robolectric tests for TitleBar that build the bar as layout inflation would: an attribute set
 * goes to the constructor, then onFinishInflate runs, and the tests check the child views that
 * result. One test checks that the title, colour, background and right-button attributes reach
 * their views, and that the back icon keeps its default. The other checks that a tap on the back
 * area goes to a set listener instead of finishing the host activity, and finishes the activity
 * once the listener is cleared.
 */
package com.ss.baselib.base.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own started activity
     * and the finishing state from one test cannot reach the other.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** What XML inflation does: the constructor reads the attributes, onFinishInflate builds the bar. */
    private TitleBar inflate(Robolectric.AttributeSetBuilder attrs) {
        // The constructor only reads the attributes, so onFinishInflate must come next; without it
        // the child views that findViewById looks up would not exist.
        TitleBar bar = new TitleBar(activity, attrs.build());
        bar.onFinishInflate();
        return bar;
    }

    @Test
    public void attributesReachTheBar() {
        TitleBar bar = inflate(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "Settings")
                .addAttribute(R.attr.title_color, "#ff0000ff")
                .addAttribute(R.attr.background_color, "#ff00ff00")
                .addAttribute(R.attr.right_text, "Done")
                .addAttribute(R.attr.right_bg, "@drawable/rate_bg"));
        TextView title = bar.findViewById(R.id.title);
        TextView right = bar.findViewById(R.id.right_btn);
        assertEquals("Settings", title.getText().toString());
        // "#ff0000ff" is ARGB for opaque blue, so it must equal Color.BLUE.
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        // The background colour is read from child 0 and not from the bar itself, so
        // background_color has to colour that first child; "#ff00ff00" is opaque green.
        assertEquals(Color.GREEN, ((ColorDrawable) bar.getChildAt(0).getBackground()).getColor());
        assertEquals("Done", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(R.drawable.rate_bg, shadowOf(right.getBackground()).getCreatedFromResId());
        ImageView back = bar.findViewById(R.id.back_iamge);
        // No attribute names the back icon, so back_icon is the drawable the bar uses by default.
        assertEquals(R.drawable.back_icon, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backFinishesTheActivityUnlessAListenerTakesIt() {
        TitleBar bar = inflate(Robolectric.buildAttributeSet());
        // The flag is a one-element array so the lambda can set it, since a captured local must be
        // effectively final.
        boolean[] heard = {false};
        bar.setOnClickBackListener(() -> heard[0] = true);
        bar.findViewById(R.id.back_layout).performClick();
        assertTrue(heard[0]);
        // The listener took the tap, so the activity must not be finishing.
        assertFalse(activity.isFinishing());

        // Setting null brings back the default handling, and the next tap finishes the activity.
        bar.setOnClickBackListener(null);
        bar.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
