/*
 * Builds the component graph in three levels and checks what each getter returns. The root comes
 * from d.l() with a context and a DivKitConfiguration. Its d() builder takes a themed context, the
 * configuration, a theme resource, a tracker and a view model to make div2, and div2.A() takes a
 * Div2View to make the per-view component. The tests compare pass-through values by identity, find
 * which getters give one object per component and which give a new object per call, and check that
 * each builder rejects missing or null inputs.
 */
package com.yandex.div.core.j2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.DivCustomViewAdapter;
import com.yandex.div.core.DivKitConfiguration;
import com.yandex.div.core.a0;
import com.yandex.div.core.e1;
import com.yandex.div.core.m2.m.f;
import com.yandex.div.core.view2.Div2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DivComponentGraphTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContextThemeWrapper themed = new ContextThemeWrapper(context, android.R.style.Theme_Material);
    private final DivKitConfiguration kit = new DivKitConfiguration();
    private final a0 configuration = new a0();

    /**
     * Each call builds a new div2 component from the same root and inputs, so two results can be
     * compared for per-component state.
     */
    private e div2(s root, e1 tracker, f viewModel) {
        return root.d().e(themed).d(configuration).c(android.R.style.Theme_Material).b(tracker).a(viewModel).build();
    }

    @Test
    public void buildsTheThreeLevelsAndEachGetterGivesItsObject() {
        configuration.u = true;
        configuration.customViewAdapter = new DivCustomViewAdapter();
        // The test expects root getters a, e and f to pass the kit's objects through, and c and g
        // to return the same object on every call.
        s root = d.l().b(context).a(kit).build();
        assertSame(kit.histogramFilter, root.a());
        assertNotNull(root.b());
        assertSame(root.c(), root.c());
        assertSame(kit.executorService, root.e());
        assertSame(kit.histogramRecorder, root.f());
        assertSame(root.g(), root.g());

        e1 tracker = new e1();
        f viewModel = new f();
        e div2 = div2(root, tracker, viewModel);
        assertSame(configuration.actionHandler, div2.B());
        // The test expects a() to read back the u flag set at the start.
        assertTrue(div2.a());
        assertSame(tracker, div2.d());
        assertSame(configuration.downloader, div2.i());
        // j() yields a new object on each call, unlike the cached getters around it.
        assertNotSame(div2.j(), div2.j());
        assertSame(viewModel, div2.k());
        assertSame(configuration.customViewFactory, div2.l());
        assertSame(configuration.dataChangeListener, div2.o());
        assertSame(configuration.divPlayerFactory, div2.p());
        assertSame(configuration.customViewAdapter, div2.v());
        // the two DelegateFactory cycles are closed: the builder and the binder resolve, once each
        assertSame(div2.e(), div2.e());
        assertSame(div2.z(), div2.z());
        for (Object each : new Object[] {div2.C(), div2.D(), div2.b(), div2.c(), div2.f(), div2.g(), div2.h(),
                div2.m(), div2.n(), div2.q(), div2.r(), div2.s(), div2.t(), div2.u(), div2.w(), div2.x(), div2.y()}) {
            assertNotNull(each);
        }
        // A second div2 built from the same inputs gives a different C(), so that object belongs
        // to one div2 component.
        assertNotSame(div2.C(), div2(root, tracker, viewModel).C());

        m_2 view = div2.A().a(new Div2View(themed)).build();
        for (Object each : new Object[] {view.a(), view.b(), view.d(), view.e(), view.f(), view.g(), view.h()}) {
            assertNotNull(each);
        }
        // Two per-view components built from the same div2 return the same c(), so that object is
        // held at the div2 level rather than per view.
        assertSame(view.c(), div2.A().a(new Div2View(themed)).build().c());
    }

    @Test
    public void buildersRefuseMissingInputs() {
        // Building the root without the kit fails.
        assertThrows(IllegalStateException.class, () -> d.l().b(context).build());
        s root = d.l().b(context).a(kit).build();
        // This chain leaves out the tracker step b, so build throws.
        assertThrows(IllegalStateException.class, () -> root.d().e(themed).d(configuration).c(0).a(new f()).build());
        // A null argument is refused when it is passed, before build is reached.
        assertThrows(NullPointerException.class, () -> root.d().d(null));
        e div2 = div2(root, new e1(), new f());
        // The per-view builder needs its view before build.
        assertThrows(IllegalStateException.class, () -> div2.A().build());
        assertThrows(NullPointerException.class, () -> div2.A().a(null));
    }
}
