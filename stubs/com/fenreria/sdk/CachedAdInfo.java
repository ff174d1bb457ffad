// Stand-in for the splash SDK's record of an ad cached ahead (an item of a preload answer).
package com.fenreria.sdk;

public class CachedAdInfo {

    private String adId;
    private String videoUrl;
}
