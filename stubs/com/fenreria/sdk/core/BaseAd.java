// Stand-in for the splash SDK's common ad type.
package com.fenreria.sdk.core;

public interface BaseAd {
    String getUnitId();
}
