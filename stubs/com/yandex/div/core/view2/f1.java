// Stand-in for an obfuscated DivKit factory: a Provider that builds e1 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class f1 implements Provider<e1> {
    private final Provider<e1> builder;

    private f1(Provider<e1> builder) {
        this.builder = builder;
    }

    public static f1 a(Provider<m1> p0, Provider<c1> p1) {
        return new f1(() -> new e1(p0.get(), p1.get()));
    }

    @Override
    public e1 get() {
        return builder.get();
    }
}
