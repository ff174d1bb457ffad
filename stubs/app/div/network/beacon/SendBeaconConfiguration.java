// Stand-in for DivKit's SendBeaconConfiguration, which the kit configuration may carry.
package app.div.network.beacon;

public class SendBeaconConfiguration {
}
