// Robolectric plugin: starts the stand-in servers and points the app at them before each test's
// Application (BaseLibApp, from the manifest) starts, so that no test reaches the hosts the code names.
package com.ss.baselib;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.StandinServers;

public class StandinServersPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            StandinServers.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
