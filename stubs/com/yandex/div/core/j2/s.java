// Stand-in for DivKit's obfuscated root component interface (s) and its builder (s.a), as d.java implements them.
package com.yandex.div.core.j2;

import android.content.Context;

import com.yandex.div.core.DivKitConfiguration;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.histogram.HistogramRecorder;

import java.util.concurrent.ExecutorService;

public interface s {
    HistogramFilter a();

    com.yandex.div.histogram.e0.c b();

    com.yandex.div.histogram.k_2 c();

    e.a d();

    ExecutorService e();

    HistogramRecorder f();

    k.h.a.a.g g();

    interface a {
        s build();

        a b(Context context);

        a a(DivKitConfiguration module);
    }
}
