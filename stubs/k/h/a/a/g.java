// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package k.h.a.a;

public class g {
    public g(android.content.Context p0, app.div.network.beacon.SendBeaconConfiguration p1) {
    }
}
