// Stand-in for an obfuscated DivKit type that d.java's graph builds, with its nested input type b; it keeps nothing.
package com.yandex.div.f.n;

public class i_2 {
    public i_2(Boolean p0, b p1) {
    }

    public static class b {
    }
}
