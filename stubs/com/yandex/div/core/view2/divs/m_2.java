// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class m_2 {
    public m_2(com.yandex.div.core.ActionHandler p0, com.yandex.div.core.w p1, k_2 p2, Boolean p3, Boolean p4, Boolean p5) {
    }
}
