// Stand-in for an obfuscated DivKit factory: a Provider that builds u0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class v0 implements Provider<u0> {
    public static v0 a() {
        return new v0();
    }

    @Override
    public u0 get() {
        return new u0();
    }
}
