// Stand-in for DivKit's obfuscated DivConfiguration (a0): the readable configuration plus the values that d.java and its own factories read, each field named after its reader.
package com.yandex.div.core;

public class a0 extends DivConfiguration {
    public boolean u;
    public boolean z0;
    public boolean b1;
    public boolean c1;
    public boolean v0;
    public boolean w0;
    public boolean c0;
    public boolean y0;
    public com.yandex.div.f.n.i_2.b s0 = new com.yandex.div.f.n.i_2.b();
    public y1 q0 = new y1();
    public w f0 = new w();
    public e2 n0 = new e2();
    public u e0 = new u();
    public com.yandex.div.core.o2.b r0 = new com.yandex.div.core.o2.b();
    public com.yandex.div.core.o2.b d0 = new com.yandex.div.core.o2.b();
    public com.yandex.div.core.r2.e m0 = new com.yandex.div.core.r2.e();

    public boolean u() {
        return u;
    }
}
