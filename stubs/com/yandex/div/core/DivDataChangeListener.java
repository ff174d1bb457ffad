// Stand-in for DivKit's DivDataChangeListener, a type that the configuration carries.
package com.yandex.div.core;

public class DivDataChangeListener {
}
