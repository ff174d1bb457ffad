// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's d0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class d0 implements Provider<com.yandex.div.core.o2.b> {
    private final a0 configuration;

    private d0(a0 configuration) {
        this.configuration = configuration;
    }

    public static d0 a(a0 configuration) {
        return new d0(configuration);
    }

    @Override
    public com.yandex.div.core.o2.b get() {
        return configuration.d0;
    }
}
