// Stand-in for the splash SDK's core: the context that the host app hands in, and an
// initialisation that finishes on the main looper.
package com.fenreria.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkCore {

    private static final SdkCore INSTANCE = new SdkCore();

    private static volatile boolean initialized;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<InitListener> initListeners = new CopyOnWriteArrayList<>();
    private boolean initializing;
    private volatile Context context;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The host app hands in its context before it shows ads. */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Finishes later on the main looper, so a listener added right after the call hears of it. */
    public synchronized void init() {
        if (initialized || initializing) {
            return;
        }
        initializing = true;
        main.post(() -> {
            initialized = true;
            initializing = false;
            for (InitListener listener : initListeners) {
                listener.onInitialized();
            }
        });
    }

    public void addInitListener(InitListener listener) {
        initListeners.add(listener);
    }

    public void removeInitListener(InitListener listener) {
        initListeners.remove(listener);
    }
}
