// Stand-in for DivKit's FlagProvider: a flag and the value it gives.
package com.yandex.div.core;

public interface FlagProvider {
    boolean isEnabled();

    int getValue();
}
