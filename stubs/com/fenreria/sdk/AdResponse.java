// Stand-in for the splash SDK's ad media type: an ImageAd or a VideoAd.
package com.fenreria.sdk;

public interface AdResponse {
}
