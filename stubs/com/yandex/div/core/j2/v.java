// Stand-in for an obfuscated DivKit factory: a Provider that builds the histogram reporter e0.c from what it is given.
package com.yandex.div.core.j2;

import com.yandex.div.histogram.HistogramConfiguration;
import com.yandex.div.histogram.HistogramRecorder;
import com.yandex.div.histogram.e0.c;
import com.yandex.div.histogram.t;

import javax.inject.Provider;

public final class v implements Provider<c> {
    private final Provider<HistogramConfiguration> configuration;
    private final Provider<HistogramRecorder> recorder;
    private final Provider<t> checker;

    private v(Provider<HistogramConfiguration> configuration, Provider<HistogramRecorder> recorder, Provider<t> checker) {
        this.configuration = configuration;
        this.recorder = recorder;
        this.checker = checker;
    }

    public static v a(Provider<HistogramConfiguration> configuration, Provider<HistogramRecorder> recorder, Provider<t> checker) {
        return new v(configuration, recorder, checker);
    }

    public static c c(HistogramConfiguration configuration, Provider<HistogramRecorder> recorder, Provider<t> checker) {
        return new c(configuration, recorder, checker);
    }

    @Override
    public c get() {
        return c(configuration.get(), recorder, checker);
    }
}
