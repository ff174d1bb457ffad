// Stand-in for an obfuscated DivKit factory: a Provider that builds p_2 from what it is given.
package com.yandex.div.core.r2;

import javax.inject.Provider;

public final class q_2 implements Provider<p_2> {
    public static q_2 a() {
        return new q_2();
    }

    @Override
    public p_2 get() {
        return new p_2();
    }
}
