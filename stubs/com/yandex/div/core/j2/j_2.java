// Stand-in for an obfuscated DivKit factory: a Provider of the themed Context, the base wrapper under the given theme.
package com.yandex.div.core.j2;

import android.content.Context;
import android.view.ContextThemeWrapper;

import javax.inject.Provider;

public final class j_2 implements Provider<Context> {
    private final Provider<ContextThemeWrapper> base;
    private final Provider<Integer> themeId;

    private j_2(Provider<ContextThemeWrapper> base, Provider<Integer> themeId) {
        this.base = base;
        this.themeId = themeId;
    }

    public static j_2 a(Provider<ContextThemeWrapper> base, Provider<Integer> themeId, Provider<Boolean> resourceCache) {
        return new j_2(base, themeId);
    }

    @Override
    public Context get() {
        return new ContextThemeWrapper(base.get(), themeId.get());
    }
}
