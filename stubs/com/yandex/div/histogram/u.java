// Stand-in for an obfuscated DivKit factory: a Provider that builds t from what it is given.
package com.yandex.div.histogram;

import javax.inject.Provider;

public final class u implements Provider<t> {
    public static u a() {
        return new u();
    }

    @Override
    public t get() {
        return new t();
    }
}
