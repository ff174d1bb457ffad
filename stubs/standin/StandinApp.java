// The app as it runs on this machine: starts the stand-in servers, which the settings then point at, before BaseLibApp starts.
package standin;

import com.ss.baselib.BaseLibApp;

import java.io.IOException;
import java.io.UncheckedIOException;

public class StandinApp extends BaseLibApp {

    @Override
    public void onCreate() {
        try {
            StandinServers.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
