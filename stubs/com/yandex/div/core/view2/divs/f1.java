// Stand-in for an obfuscated DivKit factory: a Provider that builds e1 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class f1 implements Provider<e1> {
    public static f1 a() {
        return new f1();
    }

    @Override
    public e1 get() {
        return new e1();
    }
}
