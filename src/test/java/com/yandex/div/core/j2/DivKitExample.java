/*
 * Prints identity checks across the three component levels, and then shows through the action's
 * own print which resolver the default observer hands to the url evaluator.
 */
package com.yandex.div.core.j2;

import android.content.Context;
import android.net.Uri;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.DivActionObserver;
import com.yandex.div.core.DivKitConfiguration;
import com.yandex.div.core.a0;
import com.yandex.div.core.e1;
import com.yandex.div.core.m2.m.f;
import com.yandex.div.core.view2.Div2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.div.model.DivAction;

/** Builds the DivKit component graph for one view and reports an event through the default observer. */
@RunWith(RobolectricTestRunner.class)
public class DivKitExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        ContextThemeWrapper themed = new ContextThemeWrapper(context, android.R.style.Theme_Material);
        DivKitConfiguration kit = new DivKitConfiguration();
        a0 configuration = new a0();
        configuration.accessibilityEnabled = true;

        s root = d.l().b(context).a(kit).build();
        e div2 = root.d().e(themed).d(configuration).c(android.R.style.Theme_Material).b(new e1()).a(new f()).build();
        Div2View view = new Div2View(themed);
        // The same view is later passed to the observer, so its resolver is the one the action
        // should receive.
        m_2 perView = div2.A().a(view).build();
        System.out.println("the root gives the kit's executor: " + (root.e() == kit.executorService));
        System.out.println("the Div2 component gives the configuration's action handler: "
                + (div2.B() == configuration.actionHandler) + ", and one binder: " + (div2.z() == div2.z()));
        // A second per-view component is built for the same view to show that c() is shared rather
        // than made anew on each build.
        System.out.println("the view component shares the Div2 component's state: " + (perView.c() == div2.A().a(view).build().c()));

        // The lambda runs only if the observer evaluates the url, so its print line appears only
        // in that case.
        DivAction action = new DivAction(resolver -> {
            System.out.println("the default observer evaluates the url with the view's resolver: "
                    + (resolver == view.getExpressionResolver()));
            return Uri.parse("https://example.com/a.png");
        });
        // As in the observer test, the default body for this call evaluates the url once, using
        // the view's resolver.
        DivActionObserver.DEFAULT.onIndexTextImage(view, 0, "text", action);
    }
}
