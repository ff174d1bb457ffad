// Stand-in for an obfuscated DivKit factory: a Provider of a RenderScript made for the given Context.
package com.yandex.div.core.j2;

import android.content.Context;
import android.renderscript.RenderScript;

import javax.inject.Provider;

public final class h implements Provider<RenderScript> {
    private final Provider<Context> context;

    private h(Provider<Context> context) {
        this.context = context;
    }

    public static h a(Provider<Context> context) {
        return new h(context);
    }

    @Override
    public RenderScript get() {
        return RenderScript.create(context.get());
    }
}
