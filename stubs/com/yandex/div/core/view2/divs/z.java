// Stand-in for an obfuscated DivKit factory: a Provider that builds y from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class z implements Provider<y> {
    private final Provider<y> builder;

    private z(Provider<y> builder) {
        this.builder = builder;
    }

    public static z a(Provider<m_2> p0) {
        return new z(() -> new y(p0.get()));
    }

    @Override
    public y get() {
        return builder.get();
    }
}
