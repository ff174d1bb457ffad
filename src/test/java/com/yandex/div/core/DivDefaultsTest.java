/*
 * Checks four built-in defaults against a single Robolectric view: the action handler that does
 * nothing, the color drawable factory, the flag provider and the visibility handler.
 */
package com.yandex.div.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.yandex.div.core.view2.Div2View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.div.model.DivCustomAction;
import app.div.model.DivSightAction;

@RunWith(RobolectricTestRunner.class)
public class DivDefaultsTest {
    private final Div2View view = new Div2View(RuntimeEnvironment.getApplication());

    @Test
    public void theDefaultActionHandlerIgnoresTheActionAndNeverCallsBack() {
        List<View> handled = new ArrayList<>();
        // The third argument is the callback; the list stays empty, which shows the handler never
        // calls it.
        ActionHandler.DEFAULT.handleAction(new DivCustomAction(), view, handled::add);
        assertTrue(handled.isEmpty());
    }

    @Test
    public void theDefaultColorFactoryMakesANewDrawableOfThatColor() {
        ColorDrawable drawable = (ColorDrawable) ColorDrawableFactory.DEFAULT.create(Color.RED);
        assertEquals(Color.RED, drawable.getColor());
        // Each create call builds a new drawable, so changing one drawable never affects another.
        assertNotSame(drawable, ColorDrawableFactory.DEFAULT.create(Color.RED));
    }

    @Test
    public void theDefaultFlagIsOffAndItsValueFollowsIt() {
        assertFalse(DefaultFlagProvider.INSTANCE.isEnabled());
        // getValue reads 0 while the flag is off.
        assertEquals(0, DefaultFlagProvider.INSTANCE.getValue());
    }

    @Test
    public void theDefaultVisibilityHandlerHandlesVisibleViewsOnly() {
        View target = new View(RuntimeEnvironment.getApplication());
        DivSightAction action = new DivSightAction();
        VisibilityHandler handler = DefaultVisibilityHandler.INSTANCE;
        // A fresh View starts visible, so canHandle and visit both succeed.
        assertTrue(handler.canHandle(target, action));
        assertTrue(handler.visit(view, target, action));
        target.setVisibility(View.GONE);
        // After the target is set to GONE, visit returns false both on the handler and on the
        // visitor it hands out, so both paths read the target's visibility.
        assertFalse(handler.visit(view, target, action));
        assertFalse(handler.getVisitor().visit(view, target, action));
    }
}
