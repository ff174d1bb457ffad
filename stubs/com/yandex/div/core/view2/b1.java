// Stand-in for an obfuscated DivKit factory: a Provider that builds a1 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class b1 implements Provider<a1> {
    public static b1 a() {
        return new b1();
    }

    @Override
    public a1 get() {
        return new a1();
    }
}
