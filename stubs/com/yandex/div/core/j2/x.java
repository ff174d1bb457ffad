// Stand-in for an obfuscated DivKit factory: a Provider that builds g from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class x implements Provider<k.h.a.a.g> {
    private final Provider<k.h.a.a.g> builder;

    private x(Provider<k.h.a.a.g> builder) {
        this.builder = builder;
    }

    public static x a(Provider<android.content.Context> p0, Provider<app.div.network.beacon.SendBeaconConfiguration> p1) {
        return new x(() -> new k.h.a.a.g(p0.get(), p1.get()));
    }

    @Override
    public k.h.a.a.g get() {
        return builder.get();
    }
}
