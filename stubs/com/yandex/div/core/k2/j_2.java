// Stand-in for an obfuscated DivKit factory: a Provider that builds i_2 from what it is given.
package com.yandex.div.core.k2;

import javax.inject.Provider;

public final class j_2 implements Provider<i_2> {
    public static j_2 a() {
        return new j_2();
    }

    @Override
    public i_2 get() {
        return new i_2();
    }
}
