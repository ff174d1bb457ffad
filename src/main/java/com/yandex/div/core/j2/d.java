/*
 * Builds a three-level object graph out of Dagger providers. The root d is built from a Context
 * and a DivKitConfiguration. Each d_2 child is built from a theme wrapper, a configuration, a
 * theme id, a view context and a view model. Each f grandchild is bound to one Div2View. The
 * builders b, c and e null-check every input when it is set, and check at build() that it was set,
 * before calling a private constructor that stores the inputs and runs initialize. Children read
 * their parent's provider fields directly, and c and e are only created from an
 * already-constructed parent, so those fields are filled before any child reads them.
 * DoubleCheck-wrapped providers give one lazily made instance per component; the other providers
 * consult their source on each get().
 */
package com.yandex.div.core.j2;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.AccessibilityEnabledProvider;
import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.ActionHandlerProvider;
import com.yandex.div.core.DivCustomViewAdapter;
import com.yandex.div.core.DivCustomViewAdapterProvider;
import com.yandex.div.core.DivCustomViewFactory;
import com.yandex.div.core.DivCustomViewFactoryProvider;
import com.yandex.div.core.DivDataChangeListener;
import com.yandex.div.core.DivDataChangeListenerProvider;
import com.yandex.div.core.DivDownloaderProvider;
import com.yandex.div.core.DivExtensionsProvider;
import com.yandex.div.core.DivImageLoaderProvider;
import com.yandex.div.core.DivKitConfiguration;
import com.yandex.div.core.DivPlayerFactoryProvider;
import com.yandex.div.core.DivStateCacheProvider;
import com.yandex.div.core.ExecutableProvider;
import com.yandex.div.core.ExecutorServiceProvider;
import com.yandex.div.core.HistogramCallTypeCheckerProvider;
import com.yandex.div.core.HistogramFilterProvider;
import com.yandex.div.core.HistogramProvider;
import com.yandex.div.core.HistogramRecorderProvider;
import com.yandex.div.core.LongtapActionsPassToChildProvider;
import com.yandex.div.core.TapBeaconsEnabledProvider;
import com.yandex.div.core.VisibilityBeaconsEnabledProvider;
import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.core.e2;
import com.yandex.div.core.extension.DivExtensionHandler;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.r0;
import com.yandex.div.core.state.DivStateCache;
import com.yandex.div.core.v1;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.c1;
import com.yandex.div.core.view2.d0;
import com.yandex.div.core.view2.divs.b1;
import com.yandex.div.core.view2.divs.f0;
import com.yandex.div.core.view2.divs.h0;
import com.yandex.div.core.view2.divs.i0;
import com.yandex.div.core.view2.divs.k0;
import com.yandex.div.core.view2.divs.l0;
import com.yandex.div.core.view2.divs.m0;
import com.yandex.div.core.view2.divs.o0;
import com.yandex.div.core.view2.divs.q0;
import com.yandex.div.core.view2.divs.v0;
import com.yandex.div.core.view2.divs.y0;
import com.yandex.div.core.view2.e0;
import com.yandex.div.core.view2.e1;
import com.yandex.div.core.view2.f1;
import com.yandex.div.core.view2.g0;
import com.yandex.div.core.view2.j0;
import com.yandex.div.core.view2.n0;
import com.yandex.div.core.view2.n1;
import com.yandex.div.core.view2.s0;
import com.yandex.div.core.view2.u0;
import com.yandex.div.core.w0;
import com.yandex.div.core.y1;
import com.yandex.div.core.z0;
import com.yandex.div.histogram.HistogramCallTypeChecker;
import com.yandex.div.histogram.HistogramConfiguration;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.histogram.HistogramRecorder;

import app.div.network.beacon.SendBeaconConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Root component: owns the root-level providers, answers the root accessors, and hands out
 * builders for d_2 children. The children share its scoped providers through their component
 * field. Each b.build() makes an independent d with its own set of singletons.
 */
@DaggerGenerated
public final class d implements s {
    /**
     * Always returns the single Context passed to build().
     */
    private Provider<Context> contextProvider;
    /**
     * Unscoped, so each get() asks the module again.
     */
    private Provider<SendBeaconConfiguration> sendBeaconConfigurationProvider;
    /**
     * Scoped; returned by g() and read by every child's z_2 through component.e, so one instance
     * serves all children of this root.
     */
    private Provider<k.h.a.a.g> e;
    /**
     * Scoped; the same recorder feeds i, b() and f().
     */
    private Provider<HistogramRecorder> histogramRecorderProvider;
    /**
     * Unscoped; both i and k read it, and each read goes back to the module.
     */
    private Provider<HistogramConfiguration> histogramConfigurationProvider;
    /**
     * Scoped; shared by i and by b(), which both pass it to v.
     */
    private Provider<com.yandex.div.histogram.t> h_3;
    /**
     * Unscoped, unlike its neighbours, so each get() builds a new value; children wrap it in their
     * own scoped C0.
     */
    private Provider<com.yandex.div.histogram.e0.c> i;
    /**
     * Unscoped; read by k here and by each child's b0_2.
     */
    private Provider<ExecutorService> executorServiceProvider;
    /**
     * Scoped; returned by c().
     */
    private Provider<com.yandex.div.histogram.k_2> k;
    /**
     * Assigned inline inside the expression that builds m.
     */
    private Provider<HistogramCallTypeChecker> histogramCallTypeCheckerProvider;
    /**
     * Scoped; every child's n reads it through component.m.
     */
    private Provider<com.yandex.div.f.n.f> m;
    /**
     * Self reference handed to each c builder so children can reach these providers.
     */
    private final d component = this;
    /**
     * Kept so a(), b() and e() can call the module's static provide methods directly, without
     * going through a provider.
     */
    private final DivKitConfiguration divKitConfiguration;

    /**
     * Returns a fresh builder; a Context and a DivKitConfiguration must both be supplied before
     * build(), or build() throws.
     */
    public static s.a l() {
        // Each call returns a separate builder, and each build() on it gives a separate root.
        return new b();
    }

    /**
     * Builds the root graph once per root component. contextProvider wraps the caller's Context, so
     * providers built on it share that instance. The DoubleCheck-wrapped providers yield one lazily
     * created instance per d; histogramConfigurationProvider, sendBeaconConfigurationProvider and
     * executorServiceProvider are unscoped, so each get() asks the module again.
     */
    private void initialize(DivKitConfiguration module, Context context) {
        contextProvider = InstanceFactory.create(context);
        sendBeaconConfigurationProvider = ExecutableProvider.create(module);
        // The factory call reads the fields' current values, so contextProvider and
        // sendBeaconConfigurationProvider must be assigned above this line; moving it up would
        // hand it null inputs.
        e = DoubleCheck.provider(x.a(contextProvider, sendBeaconConfigurationProvider));
        histogramRecorderProvider = DoubleCheck.provider(HistogramRecorderProvider.create(module));
        histogramConfigurationProvider = HistogramProvider.create(module);
        h_3 = DoubleCheck.provider(com.yandex.div.histogram.u.a());
        // i is built from histogramConfigurationProvider, histogramRecorderProvider and h_3, so
        // all three must be assigned first. The same holds for k, which also needs i and
        // executorServiceProvider.
        i = v.a(histogramConfigurationProvider, histogramRecorderProvider, h_3);
        executorServiceProvider = ExecutorServiceProvider.create(module);
        k = DoubleCheck.provider(u.a(histogramConfigurationProvider, i, executorServiceProvider));
        // The checker provider is stored in its field and passed to y.a in the same expression, so
        // m depends on exactly the scoped checker kept in histogramCallTypeCheckerProvider.
        m = DoubleCheck.provider(y.a(histogramCallTypeCheckerProvider = DoubleCheck.provider(HistogramCallTypeCheckerProvider.create(module))));
    }

    @Override
    public HistogramFilter a() {
        // Reads the filter from the module on every call; nothing is cached.
        return HistogramFilterProvider.provide(divKitConfiguration);
    }

    @Override
    public com.yandex.div.histogram.e0.c b() {
        // This builds a fresh value on every call from the module and the scoped
        // histogramRecorderProvider and h_3; it does not reuse the provider i, so repeated calls need
        // not return the same instance.
        return v.c(HistogramProvider.provide(divKitConfiguration), histogramRecorderProvider, h_3);
    }

    @Override
    public com.yandex.div.histogram.k_2 c() {
        // The first call creates the instance and later calls on the same root return it.
        return k.get();
    }

    @Override
    public com.yandex.div.core.j2.e.a d() {
        // Each call gives a new, empty builder bound to this root. Every d_2 it builds shares this
        // root's scoped providers.
        return new c(component);
    }

    @Override
    public ExecutorService e() {
        // Asks the module each call, by the same path the unscoped executorServiceProvider uses.
        return ExecutorServiceProvider.provide(divKitConfiguration);
    }

    @Override
    public HistogramRecorder f() {
        // The same scoped recorder that i and b() are built on.
        return histogramRecorderProvider.get();
    }

    @Override
    public k.h.a.a.g g() {
        // The same scoped instance that each child's z_2 depends on.
        return e.get();
    }

    /**
     * Private, so the only shown way in is b.build(), which has already checked both arguments for
     * null.
     */
    private d(DivKitConfiguration module, Context context) {
        divKitConfiguration = module;
        initialize(module, context);
    }

    /**
     * Child component for one themed view context. initialize wires its providers, two of them
     * through DelegateFactory placeholders to close cycles. The accessors either return a scoped
     * instance or read the configuration directly. d_2 keeps the parent in component, and A()
     * hands out builders for per-view grandchildren.
     */
    private static final class d_2 implements com.yandex.div.core.j2.e {
        private Provider<c1> A;
        private Provider<com.yandex.div.core.player.f> A0;
        private Provider<e1> B;
        private Provider<com.yandex.div.core.r2.f> B0;
        private Provider<j0> C;
        private Provider<com.yandex.div.histogram.e0.a> C0;
        /**
         * Unscoped; read by G and o0_2 here and by each grandchild's g_3.
         */
        private Provider<DivCustomViewAdapter> customViewAdapterProvider;
        /**
         * Scoped, so one RenderScript per d_2, made on the first m() call.
         */
        private Provider<RenderScript> renderScriptProvider;
        private Provider<List<? extends DivExtensionHandler>> extensionHandlersProvider;
        /**
         * Unscoped flag from the configuration; only a grandchild's j reads it.
         */
        private Provider<Boolean> E0;
        private Provider<com.yandex.div.core.n2.a> F;
        private Provider<v1> G;
        private Provider<com.yandex.div.core.t2.e> H;
        private Provider<Boolean> longtapActionsPassToChildProvider;
        private Provider<Boolean> J;
        private Provider<Boolean> accessibilityEnabledProvider;
        /**
         * Scoped; feeds M, h0_2, j0_2 and m0_2 and is returned by x(), so they all see one
         * instance.
         */
        private Provider<com.yandex.div.core.view2.divs.m_2> L;
        private Provider<com.yandex.div.core.view2.divs.y> M;
        private Provider<d0> N;
        private Provider<com.yandex.div.core.view2.divs.r> O;
        private Provider<com.yandex.div.core.o2.b> P;
        private Provider<com.yandex.div.core.o2.b> Q;
        private Provider<s0> R;
        private Provider<Boolean> S;
        private Provider<y0> T;
        private Provider<com.yandex.div.core.k2.i_2> U;
        private Provider<com.yandex.div.core.k2.l_2> V;
        private Provider<g0> W;
        /**
         * Scoped and widely shared: many binders, r0_2, s0_2, v0_2, z0_2, and every grandchild's
         * c() and m reach this one instance.
         */
        private Provider<com.yandex.div.core.view2.q1.i_2> X;
        private Provider<com.yandex.div.core.view2.divs.t> Y;
        private Provider<q0> Z;
        private Provider<com.yandex.div.core.u> a0;
        private Provider<n0> b0_2;
        private Provider<f0> c0_2;
        private Provider<com.yandex.div.core.view2.divs.a0> d0_2;
        private Provider<com.yandex.div.core.view2.divs.d0> e0_2;
        /**
         * Holds the wrapper given to the builder; contextProvider, renderScriptProvider and each
         * grandchild's e read it.
         */
        private Provider<ContextThemeWrapper> contextThemeWrapperProvider;
        private Provider<com.yandex.div.core.view2.divs.gallery.a> f0_2;
        private Provider<Integer> themeIdProvider;
        private Provider<com.yandex.div.core.view2.divs.e1> g0_2;
        /**
         * Unscoped configuration value combined with the wrapper and theme id to build
         * contextProvider.
         */
        private Provider<Boolean> h_3;
        private Provider<l0> h0_2;
        /**
         * Scoped themed Context, built once from the wrapper, the theme id and h_3; p and j0_2 use
         * it.
         */
        private Provider<Context> contextProvider;
        private Provider<com.yandex.div.internal.widget.tabs.t> i0_2;
        private Provider<Boolean> j;
        private Provider<com.yandex.div.core.view2.divs.l1.j_2> j0_2;
        private Provider<Boolean> k;
        private Provider<DivStateCache> stateCacheProvider;
        private Provider<com.yandex.div.f.n.i_2.b> l_3;
        private Provider<com.yandex.div.core.r2.p_2> l0_2;
        private Provider<com.yandex.div.f.n.i_2> m;
        private Provider<v0> m0_2;
        private Provider<com.yandex.div.f.n.h> n;
        private Provider<DivCustomViewFactory> customViewFactoryProvider;
        private Provider<u0> o;
        private Provider<com.yandex.div.core.view2.divs.w> o0_2;
        private Provider<com.yandex.div.core.view2.y0> p;
        private Provider<h0> p0_2;
        private Provider<DivImageLoader> imageLoaderProvider;
        private Provider<com.yandex.div.core.m2.m.f> q0_2;
        private Provider<com.yandex.div.core.view2.divs.p_2> r_2;
        private Provider<com.yandex.div.core.m2.i_2> r0_2;
        /**
         * A DelegateFactory placeholder, returned by e(); H and V take it before its delegate is
         * set.
         */
        private Provider<com.yandex.div.core.view2.b0> s_2;
        private Provider<com.yandex.div.core.m2.m.g> s0_2;
        private Provider<y1> t;
        /**
         * Unscoped; read by u0_2 and by each grandchild's m.
         */
        private Provider<Boolean> t0_2;
        private Provider<com.yandex.div.core.w> u;
        private Provider<com.yandex.div.core.view2.divs.s0> u0_2;
        private Provider<e2> v_2;
        private Provider<com.yandex.div.core.m2.m.i_2> v0_2;
        private Provider<ActionHandler> actionHandlerProvider;
        private Provider<com.yandex.div.core.view2.divs.j0> w0_2;
        private Provider<Boolean> tapBeaconsEnabledProvider;
        private Provider<o0> x0_2;
        private Provider<Boolean> visibilityBeaconsEnabledProvider;
        private Provider<b1> y0_2;
        private Provider<com.yandex.div.core.view2.divs.k_2> z_2;
        private Provider<com.yandex.div.core.s2.b> z0_2;
        /**
         * Self reference passed to each e builder.
         */
        private final d_2 viewComponent = this;
        /**
         * Parent root; initialize reads its e, m, i and executorServiceProvider fields.
         */
        private final d component;
        /**
         * Read directly by accessors such as a(), B(), g(), h(), i(), l(), o(), p() and v(), each
         * of which consults it on every call.
         */
        private final com.yandex.div.core.a0 configuration;
        /**
         * The instance passed to the builder, returned unchanged by k() and wrapped in q0_2.
         */
        private final com.yandex.div.core.m2.m.f viewModel;
        /**
         * Returned unchanged by d().
         */
        private final com.yandex.div.core.e1 viewContext;

        /**
         * The steps run in dependency order: each factory receives provider fields by value at the
         * call, so a field must be assigned before it is passed. Two cycles (W and s_2) are broken
         * with empty DelegateFactory placeholders, which are handed out early and given their
         * targets at the end. Nothing here calls get(), so no object is created during wiring.
         */
        private void initialize(com.yandex.div.core.a0 configuration, ContextThemeWrapper wrapper, Integer themeId,
                com.yandex.div.core.e1 viewContext, com.yandex.div.core.m2.m.f viewModel) {
            contextThemeWrapperProvider = InstanceFactory.create(wrapper);
            themeIdProvider = InstanceFactory.create(themeId);
            h_3 = z0.a(configuration);
            // Scoped, so every consumer gets the same themed Context rather than a new one per
            // get().
            contextProvider = DoubleCheck.provider(j_2.a(contextThemeWrapperProvider, themeIdProvider, h_3));
            j = com.yandex.div.core.b1.a(configuration);
            k = com.yandex.div.core.c1.a(configuration);
            l_3 = com.yandex.div.core.s0.a(configuration);
            // m is built from k and l_3; n on the next line needs m.
            m = DoubleCheck.provider(l_2.a(k, l_3));
            // n reuses the root's m provider through component, so the object behind it is shared
            // across all children of the same root.
            n = DoubleCheck.provider(k_2.a(j, m, component.m));
            o = DoubleCheck.provider(com.yandex.div.core.view2.v0.a());
            p = DoubleCheck.provider(com.yandex.div.core.view2.z0.a(contextProvider, n, o));
            // imageLoaderProvider is assigned inline here and reused later by C, T, c0_2 and d0_2,
            // so this line must stay ahead of them.
            r_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.q_2.a(imageLoaderProvider = DivImageLoaderProvider.create(configuration)));
            // Cyclic dependency: the delegate is set at the end of this method.
            s_2 = new DelegateFactory<>();
            this.t = com.yandex.div.core.q0.a(configuration);
            u = com.yandex.div.core.f0.a(configuration);
            v_2 = com.yandex.div.core.n0.a(configuration);
            this.actionHandlerProvider = ActionHandlerProvider.create(configuration);
            tapBeaconsEnabledProvider = TapBeaconsEnabledProvider.create(configuration);
            visibilityBeaconsEnabledProvider = VisibilityBeaconsEnabledProvider.create(configuration);
            // Built on the root's scoped e, so every d_2 of one root shares that instance.
            z_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.l_2.a(component.e, tapBeaconsEnabledProvider, visibilityBeaconsEnabledProvider));
            A = DoubleCheck.provider(com.yandex.div.core.view2.d1.a(u, v_2, this.actionHandlerProvider, z_2));
            B = DoubleCheck.provider(f1.a(n1.a(), A));
            C = DoubleCheck.provider(com.yandex.div.core.view2.l0.a(imageLoaderProvider));
            customViewAdapterProvider = DivCustomViewAdapterProvider.create(configuration);
            F = DoubleCheck.provider(com.yandex.div.core.n2.b.a(extensionHandlersProvider = DivExtensionsProvider.create(configuration)));
            G = DoubleCheck.provider(g.a(C, customViewAdapterProvider, F));
            // H is given s_2 while s_2 still has no delegate. Because H is scoped and only created
            // lazily, its value is first built after s_2's delegate is set at the end of this
            // method.
            H = DoubleCheck.provider(com.yandex.div.core.t2.g.a(s_2, this.t, B, G));
            longtapActionsPassToChildProvider = LongtapActionsPassToChildProvider.create(configuration);
            J = com.yandex.div.core.v0.a(configuration);
            accessibilityEnabledProvider = AccessibilityEnabledProvider.create(configuration);
            // L is assigned inline and wrapped by M; L itself is also passed to h0_2, j0_2 and
            // m0_2 below.
            M = DoubleCheck.provider(com.yandex.div.core.view2.divs.z.a(L = DoubleCheck.provider(com.yandex.div.core.view2.divs.o_2.a(this.actionHandlerProvider, u,
                    z_2, longtapActionsPassToChildProvider, J, accessibilityEnabledProvider))));
            N = DoubleCheck.provider(e0.a(accessibilityEnabledProvider));
            // O combines r_2, H, F, M and N and is passed to many of the binders below, so all of
            // those must follow it.
            O = DoubleCheck.provider(com.yandex.div.core.view2.divs.s.a(r_2, H, F, M, N));
            P = r0.a(configuration);
            Q = com.yandex.div.core.d0.a(configuration);
            R = DoubleCheck.provider(com.yandex.div.core.view2.t0.a(P, Q));
            S = w0.a(configuration);
            T = DoubleCheck.provider(com.yandex.div.core.view2.divs.a1.a(O, R, imageLoaderProvider, S));
            // U is assigned inline; V also takes the unset s_2 placeholder, which is filled in
            // later.
            V = DoubleCheck.provider(com.yandex.div.core.k2.m_2.a(U = DoubleCheck.provider(com.yandex.div.core.k2.j_2.a()), s_2));
            // Cyclic dependency: the delegate is set at the end of this method.
            W = new DelegateFactory<>();
            X = DoubleCheck.provider(com.yandex.div.core.view2.q1.j_2.a());
            // Y receives the W placeholder before W has a delegate.
            Y = DoubleCheck.provider(com.yandex.div.core.view2.divs.v.a(O, p, V, U, W, X));
            Z = DoubleCheck.provider(com.yandex.div.core.view2.divs.r0.a(O));
            // The loader reuses the root's executorServiceProvider, which is unscoped, so the module
            // is consulted each time b0_2 is first created.
            b0_2 = DoubleCheck.provider(com.yandex.div.core.view2.p0.a(a0 = com.yandex.div.core.e0.a(configuration), component.executorServiceProvider));
            // c0_2 and d0_2 take the same inputs, including the shared scoped b0_2 and X.
            c0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.g0.a(O, imageLoaderProvider, b0_2, X));
            d0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.c0.a(O, imageLoaderProvider, b0_2, X));
            e0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.e0.a(O, V, U, W));
            f0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.gallery.b.a(O, p, W, U));
            g0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.f1.a());
            h0_2 = DoubleCheck.provider(m0.a(O, p, W, U, L, g0_2));
            i0_2 = DoubleCheck.provider(i_2.a(P));
            j0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.l1.l_2.a(O, p, n, i0_2, L, u, B, U, contextProvider));
            stateCacheProvider = DivStateCacheProvider.create(configuration);
            l0_2 = DoubleCheck.provider(com.yandex.div.core.r2.q_2.a());
            // m0_2 uses the unscoped stateCacheProvider, so each time it is created it asks the
            // configuration for the cache again.
            m0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.x0.a(O, p, W, stateCacheProvider, l0_2, L, V, U, u, B, X));
            customViewFactoryProvider = DivCustomViewFactoryProvider.create(configuration);
            // o0_2, p0_2 and u0_2 are left unscoped, so each get() on them builds a new instance.
            o0_2 = com.yandex.div.core.view2.divs.x.a(O, customViewFactoryProvider, customViewAdapterProvider, F);
            p0_2 = i0.a(O, g0_2);
            // q0_2 wraps the viewModel given to the constructor; r0_2 is built on it, so r0_2 and
            // k() refer to the same view model.
            r0_2 = DoubleCheck.provider(com.yandex.div.core.m2.k_2.a(q0_2 = InstanceFactory.create(viewModel), this.actionHandlerProvider, X, u));
            s0_2 = DoubleCheck.provider(com.yandex.div.core.m2.m.h.a(X, r0_2));
            t0_2 = com.yandex.div.core.c0.a(configuration);
            u0_2 = com.yandex.div.core.view2.divs.u0.a(O, u, P, s0_2, X, t0_2);
            v0_2 = DoubleCheck.provider(com.yandex.div.core.m2.m.j_2.a(X, r0_2));
            w0_2 = DoubleCheck.provider(k0.a(O, R, v0_2, X));
            x0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.p0.a(O, R, v0_2, X));
            y0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.d1.a(O, s0_2, this.actionHandlerProvider));
            // W gets its delegate only here, after every input it lists has been assigned. The
            // target is scoped, so all holders of the placeholder get one instance.
            DelegateFactory.setDelegate(W,
                    DoubleCheck.provider(com.yandex.div.core.view2.h0.a(o, T, Y, Z, c0_2, d0_2, e0_2, f0_2, h0_2, j0_2, m0_2, o0_2,
                    p0_2, u0_2, w0_2, x0_2, y0_2, F, g0_2)));
            // s_2 is filled after W because its target takes W. Both are set before the
            // constructor returns, so no accessor can reach an unset placeholder.
            DelegateFactory.setDelegate(s_2, DoubleCheck.provider(com.yandex.div.core.view2.c0.a(p, W)));
            z0_2 = DoubleCheck.provider(com.yandex.div.core.s2.c.a(this.actionHandlerProvider, X));
            A0 = DoubleCheck.provider(com.yandex.div.core.player.g.a());
            B0 = DoubleCheck.provider(com.yandex.div.core.r2.g.a(stateCacheProvider, l0_2));
            // C0 is scoped over the root's unscoped i, so each d_2 pulls one value from i and
            // keeps it.
            C0 = DoubleCheck.provider(r.a(component.i));
            // The raw cast is needed because contextThemeWrapperProvider is typed as
            // Provider<ContextThemeWrapper> while the factory takes a Context provider.
            renderScriptProvider = DoubleCheck.provider(h.a((Provider) contextThemeWrapperProvider));
            // E0 is read only by grandchildren.
            E0 = com.yandex.div.core.y0.a(configuration);
        }

        @Override
        public m_2.a A() {
            // Each call gives a new builder; each grandchild it builds shares this d_2's
            // providers.
            return new e(component, viewComponent);
        }

        @Override
        public ActionHandler B() {
            // Asks the configuration on every call instead of going through actionHandlerProvider.
            return ActionHandlerProvider.provide(configuration);
        }

        @Override
        public e1 C() {
            return B.get();
        }

        @Override
        public com.yandex.div.core.t2.e D() {
            return H.get();
        }

        @Override
        public boolean a() {
            // Reads the configuration flag on every call.
            return configuration.u();
        }

        @Override
        public com.yandex.div.core.player.f b() {
            return A0.get();
        }

        @Override
        public c1 c() {
            return A.get();
        }

        @Override
        public com.yandex.div.core.e1 d() {
            return viewContext;
        }

        @Override
        public com.yandex.div.core.view2.b0 e() {
            // The placeholder was filled during construction, so this returns the scoped target.
            return s_2.get();
        }

        @Override
        public com.yandex.div.core.s2.b f() {
            return z0_2.get();
        }

        @Override
        public com.yandex.div.core.r2.e g() {
            // Computed from the configuration on each call; not cached.
            return com.yandex.div.core.m0.c(configuration);
        }

        @Override
        public com.yandex.div.core.w h() {
            return com.yandex.div.core.f0.c(configuration);
        }

        @Override
        public DivDownloader i() {
            return DivDownloaderProvider.provide(configuration);
        }

        @Override
        public com.yandex.div.core.f1 j() {
            // Returns a new instance on every call.
            return new com.yandex.div.core.f1();
        }

        @Override
        public com.yandex.div.core.m2.m.f k() {
            // The same view model passed to the builder.
            return viewModel;
        }

        @Override
        public DivCustomViewFactory l() {
            return DivCustomViewFactoryProvider.provide(configuration);
        }

        @Override
        public RenderScript m() {
            // Created on the first call and reused afterwards.
            return renderScriptProvider.get();
        }

        @Override
        public com.yandex.div.core.r2.f n() {
            return B0.get();
        }

        @Override
        public DivDataChangeListener o() {
            return DivDataChangeListenerProvider.provide(configuration);
        }

        @Override
        public DivPlayerFactory p() {
            return DivPlayerFactoryProvider.provide(configuration);
        }

        @Override
        public v1 q() {
            return G.get();
        }

        @Override
        public com.yandex.div.histogram.e0.a r() {
            return C0.get();
        }

        @Override
        public com.yandex.div.core.n2.a s() {
            return F.get();
        }

        @Override
        public j0 t() {
            return C.get();
        }

        @Override
        public com.yandex.div.core.r2.p_2 u() {
            return l0_2.get();
        }

        @Override
        public DivCustomViewAdapter v() {
            // Reads the configuration directly rather than through customViewAdapterProvider.
            return configuration.getCustomViewAdapter();
        }

        @Override
        public com.yandex.div.core.k2.l_2 w() {
            return V.get();
        }

        @Override
        public com.yandex.div.core.view2.divs.m_2 x() {
            return L.get();
        }

        @Override
        public com.yandex.div.core.m2.i_2 y() {
            return r0_2.get();
        }

        @Override
        public g0 z() {
            // Returns W's scoped target, set at the end of initialize.
            return W.get();
        }

        /**
         * component must be assigned before initialize runs, because initialize reads component.m,
         * component.e, component.executorServiceProvider and component.i.
         */
        private d_2(d component, com.yandex.div.core.a0 configuration, ContextThemeWrapper wrapper, Integer themeId,
                com.yandex.div.core.e1 viewContext, com.yandex.div.core.m2.m.f viewModel) {
            this.component = component;
            this.configuration = configuration;
            this.viewModel = viewModel;
            this.viewContext = viewContext;
            initialize(configuration, wrapper, themeId, viewContext, viewModel);
        }
    }

    /**
     * Per-view grandchild component bound to one Div2View. Its providers read the parent's W, X,
     * customViewAdapterProvider, F, E0 and t0_2, so they only work once the parent's initialize
     * has finished.
     */
    private static final class f implements m_2 {
        /**
         * Scoped; shared by e and returned by e().
         */
        private Provider<com.yandex.div.core.view2.a1> d_3;
        private Provider<com.yandex.div.core.view2.q0> e;
        /**
         * Holds the bound view; assigned inline while building g_3.
         */
        private Provider<Div2View> viewProvider;
        private Provider<com.yandex.div.core.view2.divs.widgets.o_2> g_3;
        private Provider<com.yandex.div.core.view2.t1.a> h;
        private Provider<com.yandex.div.core.view2.t1.c> i;
        private Provider<com.yandex.div.core.view2.t1.e> j;
        private Provider<com.yandex.div.core.view2.t1.f> k;
        private Provider<com.yandex.div.core.view2.k1> l_3;
        private Provider<com.yandex.div.core.view2.q1.n_2> m;
        private final f c = this;
        private final d component;
        private final d_2 viewComponent;

        private void initialize(Div2View view) {
            d_3 = DoubleCheck.provider(com.yandex.div.core.view2.b1.a());
            e = DoubleCheck.provider(com.yandex.div.core.view2.r0.a(viewComponent.contextThemeWrapperProvider, d_3));
            // viewProvider is assigned inside this expression, and h, i and k below read it, so
            // this line must stay before them.
            g_3 = DoubleCheck.provider(com.yandex.div.core.view2.divs.widgets.p_2.a(viewProvider = InstanceFactory.create(view), viewComponent.customViewAdapterProvider, viewComponent.F));
            h = DoubleCheck.provider(com.yandex.div.core.view2.t1.b.a(viewProvider, viewComponent.W));
            i = DoubleCheck.provider(com.yandex.div.core.view2.t1.d.a(viewProvider, viewComponent.W));
            // j combines the parent's unscoped E0 with this grandchild's scoped h and i.
            j = DoubleCheck.provider(o_2.a(viewComponent.E0, h, i));
            k = DoubleCheck.provider(com.yandex.div.core.view2.t1.g.a(viewProvider));
            l_3 = DoubleCheck.provider(com.yandex.div.core.view2.l1.a());
            // m mixes the parent's shared X and t0_2 with this grandchild's own l_3.
            m = DoubleCheck.provider(com.yandex.div.core.view2.q1.p_2.a(viewComponent.X, viewComponent.t0_2, l_3));
        }

        @Override
        public com.yandex.div.core.view2.q1.n_2 a() {
            // Scoped per f, so each view gets its own instance.
            return m.get();
        }

        @Override
        public com.yandex.div.core.view2.t1.e b() {
            return j.get();
        }

        @Override
        public com.yandex.div.core.view2.q1.i_2 c() {
            // X is the same provider the parent's binders use, so state here is shared with them.
            return viewComponent.X.get();
        }

        @Override
        public com.yandex.div.core.view2.q0 d() {
            // This e also reads the parent's contextThemeWrapperProvider, so every view of one d_2
            // uses the same wrapper.
            return e.get();
        }

        @Override
        public com.yandex.div.core.view2.a1 e() {
            return d_3.get();
        }

        @Override
        public com.yandex.div.core.view2.divs.widgets.o_2 f() {
            return g_3.get();
        }

        @Override
        public com.yandex.div.core.view2.k1 g() {
            return l_3.get();
        }

        @Override
        public com.yandex.div.core.view2.t1.f h() {
            return k.get();
        }

        /**
         * viewComponent must be set before initialize, which reads several of its provider fields.
         */
        private f(d component, d_2 viewComponent, Div2View view) {
            this.component = component;
            this.viewComponent = viewComponent;
            initialize(view);
        }
    }

    /**
     * Builder for f, obtained from d_2.A(). It stores the view and checks at build() that one was
     * given. Calling build() again creates another f for the same view.
     */
    private static final class e implements m_2.a {
        private Div2View view;
        private final d component;
        private final d_2 viewComponent;

        @Override
        public e a(Div2View view) {
            // Rejects a null view immediately; calling a() again replaces the stored view.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public m_2 build() {
            // Fails if a() was never called; otherwise each call makes a new f.
            Preconditions.checkBuilderRequirement(view, Div2View.class);
            return new f(component, viewComponent, view);
        }

        private e(d component, d_2 viewComponent) {
            this.component = component;
            this.viewComponent = viewComponent;
        }
    }

    /**
     * Builder for d_2, obtained from d.d(). Each setter null-checks its value, and build() fails
     * if any of the five inputs was not set.
     */
    private static final class c implements com.yandex.div.core.j2.e.a {
        private ContextThemeWrapper wrapper;
        private com.yandex.div.core.a0 configuration;
        private Integer themeId;
        private com.yandex.div.core.e1 viewContext;
        private com.yandex.div.core.m2.m.f viewModel;
        private final d component;

        @Override
        public com.yandex.div.core.j2.e build() {
            Preconditions.checkBuilderRequirement(wrapper, ContextThemeWrapper.class);
            Preconditions.checkBuilderRequirement(configuration, com.yandex.div.core.a0.class);
            Preconditions.checkBuilderRequirement(themeId, Integer.class);
            Preconditions.checkBuilderRequirement(viewContext, com.yandex.div.core.e1.class);
            Preconditions.checkBuilderRequirement(viewModel, com.yandex.div.core.m2.m.f.class);
            // The argument order here differs from the checks: the configuration comes before the
            // theme wrapper, matching the d_2 constructor.
            return new d_2(component, configuration, wrapper, themeId, viewContext, viewModel);
        }

        @Override
        public c e(ContextThemeWrapper wrapper) {
            this.wrapper = Preconditions.checkNotNull(wrapper);
            return this;
        }

        @Override
        public c d(com.yandex.div.core.a0 configuration) {
            this.configuration = Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override
        public c b(com.yandex.div.core.e1 viewContext) {
            this.viewContext = Preconditions.checkNotNull(viewContext);
            return this;
        }

        @Override
        public c a(com.yandex.div.core.m2.m.f viewModel) {
            this.viewModel = Preconditions.checkNotNull(viewModel);
            return this;
        }

        @Override
        public c c(int themeId) {
            // The int is boxed into a non-null Integer, so this check never fails; themeId stays
            // null only if c() is never called.
            this.themeId = Preconditions.checkNotNull(themeId);
            return this;
        }

        private c(d component) {
            this.component = component;
        }
    }

    /**
     * Builder for the root; both the Context and the module must be set before build().
     */
    private static final class b implements s.a {
        private Context context;
        private DivKitConfiguration module;

        @Override
        public s build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(module, DivKitConfiguration.class);
            // Each build() creates a new, independent root.
            return new d(module, context);
        }

        @Override
        public b b(Context context) {
            // A null Context is rejected here rather than at build().
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public b a(DivKitConfiguration module) {
            // A null module is rejected here; a second call replaces the first value.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
