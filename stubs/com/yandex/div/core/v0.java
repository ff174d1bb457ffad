// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's v0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class v0 implements Provider<Boolean> {
    private final a0 configuration;

    private v0(a0 configuration) {
        this.configuration = configuration;
    }

    public static v0 a(a0 configuration) {
        return new v0(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.v0;
    }
}
