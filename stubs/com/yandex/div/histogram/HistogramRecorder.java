// Stand-in for DivKit's HistogramRecorder, a type that the kit configuration carries.
package com.yandex.div.histogram;

public class HistogramRecorder {
}
