// Stand-in for DivKit's obfuscated Div2 component interface (e) and its builder (e.a), as d.java implements them.
package com.yandex.div.core.j2;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.DivCustomViewAdapter;
import com.yandex.div.core.DivCustomViewFactory;
import com.yandex.div.core.DivDataChangeListener;
import com.yandex.div.core.a0;
import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.core.player.DivPlayerFactory;

public interface e {
    m_2.a A();

    ActionHandler B();

    com.yandex.div.core.view2.e1 C();

    com.yandex.div.core.t2.e D();

    boolean a();

    com.yandex.div.core.player.f b();

    com.yandex.div.core.view2.c1 c();

    com.yandex.div.core.e1 d();

    com.yandex.div.core.view2.b0 e();

    com.yandex.div.core.s2.b f();

    com.yandex.div.core.r2.e g();

    com.yandex.div.core.w h();

    DivDownloader i();

    com.yandex.div.core.f1 j();

    com.yandex.div.core.m2.m.f k();

    DivCustomViewFactory l();

    RenderScript m();

    com.yandex.div.core.r2.f n();

    DivDataChangeListener o();

    DivPlayerFactory p();

    com.yandex.div.core.v1 q();

    com.yandex.div.histogram.e0.a r();

    com.yandex.div.core.n2.a s();

    com.yandex.div.core.view2.j0 t();

    com.yandex.div.core.r2.p_2 u();

    DivCustomViewAdapter v();

    com.yandex.div.core.k2.l_2 w();

    com.yandex.div.core.view2.divs.m_2 x();

    com.yandex.div.core.m2.i_2 y();

    com.yandex.div.core.view2.g0 z();

    interface a {
        e build();

        a e(ContextThemeWrapper wrapper);

        a d(a0 configuration);

        a b(com.yandex.div.core.e1 viewContext);

        a a(com.yandex.div.core.m2.m.f viewModel);

        a c(int themeId);
    }
}
