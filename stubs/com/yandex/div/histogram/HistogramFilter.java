// Stand-in for DivKit's HistogramFilter, a type that the kit configuration carries.
package com.yandex.div.histogram;

public class HistogramFilter {
}
