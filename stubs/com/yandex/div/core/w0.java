// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's w0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class w0 implements Provider<Boolean> {
    private final a0 configuration;

    private w0(a0 configuration) {
        this.configuration = configuration;
    }

    public static w0 a(a0 configuration) {
        return new w0(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.w0;
    }
}
