// Stand-in for the splash SDK's initialisation listener.
package com.fenreria.sdk.core;

public interface InitListener {
    void onInitialized();
}
