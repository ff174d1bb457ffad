// Stand-in for an obfuscated DivKit factory: a Provider that builds f from what it is given.
package com.yandex.div.core.player;

import javax.inject.Provider;

public final class g implements Provider<f> {
    public static g a() {
        return new g();
    }

    @Override
    public f get() {
        return new f();
    }
}
