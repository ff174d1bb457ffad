// Stand-in for DivKit's DivCustomViewFactory, a type that the configuration carries.
package com.yandex.div.core;

public class DivCustomViewFactory {
}
