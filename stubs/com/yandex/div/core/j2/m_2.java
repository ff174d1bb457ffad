// Stand-in for DivKit's obfuscated per-view component interface (m_2) and its builder (m_2.a), as d.java implements them.
package com.yandex.div.core.j2;

import com.yandex.div.core.view2.Div2View;

public interface m_2 {
    com.yandex.div.core.view2.q1.n_2 a();

    com.yandex.div.core.view2.t1.e b();

    com.yandex.div.core.view2.q1.i_2 c();

    com.yandex.div.core.view2.q0 d();

    com.yandex.div.core.view2.a1 e();

    com.yandex.div.core.view2.divs.widgets.o_2 f();

    com.yandex.div.core.view2.k1 g();

    com.yandex.div.core.view2.t1.f h();

    interface a {
        a a(Div2View view);

        m_2 build();
    }
}
