// Stand-in for DivKit's HistogramCallTypeChecker, a type that the kit configuration carries.
package com.yandex.div.histogram;

public class HistogramCallTypeChecker {
}
