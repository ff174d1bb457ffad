// Stand-in for an obfuscated DivKit factory: a Provider that builds q0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class r0 implements Provider<q0> {
    private final Provider<q0> builder;

    private r0(Provider<q0> builder) {
        this.builder = builder;
    }

    public static r0 a(Provider<android.view.ContextThemeWrapper> p0, Provider<a1> p1) {
        return new r0(() -> new q0(p0.get(), p1.get()));
    }

    @Override
    public q0 get() {
        return builder.get();
    }
}
