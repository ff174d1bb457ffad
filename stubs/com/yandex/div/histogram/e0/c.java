// Stand-in for an obfuscated DivKit histogram reporter that d.java's graph builds; it keeps nothing.
package com.yandex.div.histogram.e0;

import com.yandex.div.histogram.HistogramConfiguration;
import com.yandex.div.histogram.HistogramRecorder;
import com.yandex.div.histogram.t;

import javax.inject.Provider;

public class c {
    public c(HistogramConfiguration configuration, Provider<HistogramRecorder> recorder, Provider<t> checker) {
    }
}
