// Stand-in for DivKit's HistogramConfiguration, a type that the kit configuration carries.
package com.yandex.div.histogram;

public class HistogramConfiguration {
}
