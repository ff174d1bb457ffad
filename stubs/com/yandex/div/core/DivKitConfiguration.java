// Stand-in for DivKit's DivKitConfiguration: the kit-wide values that a host sets and the *Provider factories read.
package com.yandex.div.core;

import com.yandex.div.histogram.HistogramCallTypeChecker;
import com.yandex.div.histogram.HistogramConfiguration;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.histogram.HistogramRecorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.div.network.beacon.SendBeaconConfiguration;

/**
 * Its values are public fields set directly, the executor defaulting to a new single-thread one;
 * DivKit's own DivKitConfiguration is made through its Builder and offers them only through
 * getters.
 */
public class DivKitConfiguration {
    public SendBeaconConfiguration sendBeaconConfiguration;
    public ExecutorService executorService = Executors.newSingleThreadExecutor();
    public HistogramCallTypeChecker histogramCallTypeChecker = new HistogramCallTypeChecker();
    public HistogramFilter histogramFilter = new HistogramFilter();
    public HistogramConfiguration histogramConfiguration = new HistogramConfiguration();
    public HistogramRecorder histogramRecorder = new HistogramRecorder();

    public SendBeaconConfiguration getSendBeaconConfiguration() {
        return sendBeaconConfiguration;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public HistogramCallTypeChecker getHistogramCallTypeChecker() {
        return histogramCallTypeChecker;
    }

    public HistogramFilter getHistogramFilter() {
        return histogramFilter;
    }

    public HistogramConfiguration getHistogramConfiguration() {
        return histogramConfiguration;
    }

    public HistogramRecorder getHistogramRecorder() {
        return histogramRecorder;
    }
}
