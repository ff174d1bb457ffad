// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's f0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class f0 implements Provider<w> {
    private final a0 configuration;

    private f0(a0 configuration) {
        this.configuration = configuration;
    }

    public static f0 a(a0 configuration) {
        return new f0(configuration);
    }

    public static w c(a0 configuration) {
        return configuration.f0;
    }

    @Override
    public w get() {
        return c(configuration);
    }
}
