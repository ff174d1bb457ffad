// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's y0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class y0 implements Provider<Boolean> {
    private final a0 configuration;

    private y0(a0 configuration) {
        this.configuration = configuration;
    }

    public static y0 a(a0 configuration) {
        return new y0(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.y0;
    }
}
