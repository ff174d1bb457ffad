// Stand-in for DivKit's DivCustomViewAdapter, a type that the configuration carries.
package com.yandex.div.core;

public class DivCustomViewAdapter {
}
