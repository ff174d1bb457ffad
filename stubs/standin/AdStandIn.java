// Control of the ad SDK stand-ins (AppLovin MAX, Bigo, Pangle, TopOn): what each network answers, and what was shown.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The stand-ins fetch nothing: a load is answered from the settings of its network, set here by a
 * test or by a run (system property "adstandin", e.g. -Dadstandin=MAX=0.002,Bigo=fail,TOPON=0.001).
 * Network keys: "MAX", "Bigo", "TOPON", "Pangle". Every answer is posted on the main looper.
 */
public final class AdStandIn {
    /** Error code of a load that gets no ad. */
    public static final int NO_FILL = 204;
    /** Error code of a show that fails. */
    public static final int SHOW_FAILED = -1;

    /** The answers of one network. */
    public static final class Network {
        /** True: a load fills; false, as for a network never set: it fails with NO_FILL. */
        public boolean fill;
        /** Revenue of one impression in USD; Bigo's bid price is this times 1000 (eCPM). */
        public double revenue;
        /** Name of the ad source that the ad carries (MaxAd.getNetworkName); the key until set. */
        public String source;
        /** TopOn's network firm id of the ad source (ATAdInfo.getNetworkFirmId). */
        public int firmId;
        /** A show also clicks the ad. */
        public boolean click;
        /** Reward amount of a rewarded show; 0: the ad is closed before its reward. */
        public int reward = 1;
        /** A show fails with SHOW_FAILED instead of displaying; splash ads (TopOn, Pangle) just show nothing. */
        public boolean showFails;
    }

    private static final Map<String, Network> NETWORKS = new ConcurrentHashMap<>();
    /** "network/type" of each ad displayed, in order, e.g. "MAX/reward", "Bigo/open", "MAX/banner". */
    public static final List<String> shown = new CopyOnWriteArrayList<>();
    /** Bigo bid notices, e.g. "inter win 2.0 max", "reward loss 1.5 TopOn 100". */
    public static final List<String> bidNotices = new CopyOnWriteArrayList<>();
    /** Keys of the networks whose SDK was initialised. */
    public static final Set<String> initialized = ConcurrentHashMap.newKeySet();
    /** What the code told the SDKs, e.g. "MAX.userIdentifier", "Bigo.host_rules", "TOPON.user_id". */
    public static final Map<String, Object> settings = Collections.synchronizedMap(new HashMap<>());
    /** Set when the MAX mediation debugger is shown. */
    public static volatile boolean debuggerShown;

    static {
        reset();
    }

    private AdStandIn() {
    }

    /** Loads of this network fill, with this revenue per impression. */
    public static Network fill(String network, double revenue) {
        Network net = network(network);
        net.fill = true;
        net.revenue = revenue;
        return net;
    }

    /** Loads of this network fail with NO_FILL. */
    public static Network fail(String network) {
        Network net = network(network);
        net.fill = false;
        return net;
    }

    /** The settings of a network, for the fields that fill and fail do not set. */
    public static Network network(String name) {
        return NETWORKS.computeIfAbsent(name, key -> {
            Network net = new Network();
            net.source = key;
            return net;
        });
    }

    /** Forgets every setting and record, then applies the system property "adstandin". */
    public static void reset() {
        NETWORKS.clear();
        shown.clear();
        bidNotices.clear();
        initialized.clear();
        settings.clear();
        debuggerShown = false;
        for (String entry : System.getProperty("adstandin", "").split(",")) {
            String[] pair = entry.split("=", 2);
            if (pair.length < 2) continue;
            if ("fail".equals(pair[1].trim())) fail(pair[0].trim());
            else fill(pair[0].trim(), Double.parseDouble(pair[1].trim()));
        }
    }

    /** For the stand-ins: runs the answer on the main looper. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** For the stand-ins: answers a load with the network's settings, or with a failure. */
    public static void load(String network, Consumer<Network> filled, Runnable failed) {
        post(() -> {
            Network net = NETWORKS.get(network);
            if (net != null && net.fill) filled.accept(net);
            else failed.run();
        });
    }

    /** For the stand-ins: the settings a show follows; records the show unless it fails. */
    public static Network show(String network, String type) {
        Network net = network(network);
        if (!net.showFails) shown.add(network + "/" + type);
        return net;
    }
}
