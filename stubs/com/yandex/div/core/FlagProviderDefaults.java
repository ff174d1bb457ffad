// Stand-in for the default bodies of DivKit's FlagProvider: a flag is off unless a provider says otherwise, and its value is 1 when on, else 0.
package com.yandex.div.core;

public final class FlagProviderDefaults {
    public static boolean isEnabled() {
        return false;
    }

    public static int getValue(FlagProvider provider) {
        return provider.isEnabled() ? 1 : 0;
    }
}
