// Starts the stand-in servers (stat server, IP lookup, time host) on this machine and points the app's settings at them.
package standin;

import com.ss.baselib.base.unity.AppInfo;
import com.ss.baselib.base.util.ToolUtil;
import com.ss.baselib.stat.ip.IpLocator;

import java.io.IOException;

public final class StandinServers {

    private static StandinServers running;

    public final StatServer stat;
    public final IpApiServer ip;
    public final TimeServer time;

    private StandinServers() throws IOException {
        stat = new StatServer(0);
        ip = new IpApiServer(0);
        time = new TimeServer(0);
    }

    /**
     * Starts the three once per process on free ports of 127.0.0.1 and points AppInfo.statDomainName,
     * IpLocator.BASE_URL and ToolUtil.netTimeUrl at them. Call it before the app first touches
     * RetrofitClient or IpLocator, which keep the URL they start with.
     */
    public static synchronized StandinServers start() throws IOException {
        if (running == null) {
            running = new StandinServers();
            AppInfo.statDomainName = running.stat.url();
            IpLocator.BASE_URL = running.ip.url();
            ToolUtil.netTimeUrl = running.time.url();
        }
        return running;
    }
}
