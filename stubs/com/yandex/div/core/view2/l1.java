// Stand-in for an obfuscated DivKit factory: a Provider that builds k1 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class l1 implements Provider<k1> {
    public static l1 a() {
        return new l1();
    }

    @Override
    public k1 get() {
        return new k1();
    }
}
