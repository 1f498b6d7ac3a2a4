// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): a custom network's settings, which the
// adapters only pass on.
package com.ironsource.mediationsdk.model;

/**
 * Empty here, unlike the SDK's class, which carries the network's settings.
 */
public class NetworkSettings {
}
