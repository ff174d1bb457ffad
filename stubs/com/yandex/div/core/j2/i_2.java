// Stand-in for an obfuscated DivKit factory: a Provider that builds t from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class i_2 implements Provider<com.yandex.div.internal.widget.tabs.t> {
    private final Provider<com.yandex.div.internal.widget.tabs.t> builder;

    private i_2(Provider<com.yandex.div.internal.widget.tabs.t> builder) {
        this.builder = builder;
    }

    public static i_2 a(Provider<com.yandex.div.core.o2.b> p0) {
        return new i_2(() -> new com.yandex.div.internal.widget.tabs.t(p0.get()));
    }

    @Override
    public com.yandex.div.internal.widget.tabs.t get() {
        return builder.get();
    }
}
