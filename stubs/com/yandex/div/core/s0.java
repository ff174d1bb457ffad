// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's s0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class s0 implements Provider<com.yandex.div.f.n.i_2.b> {
    private final a0 configuration;

    private s0(a0 configuration) {
        this.configuration = configuration;
    }

    public static s0 a(a0 configuration) {
        return new s0(configuration);
    }

    @Override
    public com.yandex.div.f.n.i_2.b get() {
        return configuration.s0;
    }
}
