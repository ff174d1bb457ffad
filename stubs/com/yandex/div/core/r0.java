// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's r0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class r0 implements Provider<com.yandex.div.core.o2.b> {
    private final a0 configuration;

    private r0(a0 configuration) {
        this.configuration = configuration;
    }

    public static r0 a(a0 configuration) {
        return new r0(configuration);
    }

    @Override
    public com.yandex.div.core.o2.b get() {
        return configuration.r0;
    }
}
