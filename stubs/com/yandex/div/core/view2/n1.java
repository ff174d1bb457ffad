// Stand-in for an obfuscated DivKit factory: a Provider that builds m1 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class n1 implements Provider<m1> {
    public static n1 a() {
        return new n1();
    }

    @Override
    public m1 get() {
        return new m1();
    }
}
