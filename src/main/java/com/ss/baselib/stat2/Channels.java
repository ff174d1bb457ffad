/*
 * Defines string tags for log channels and event sources; StatManager passes STATISTICS as the tag
 * of its LogUtil.d and LogUtil.e calls. The constants fall into three groups. The first holds
 * general sources and the second the base library's own tags. The third holds per-SDK ad tags
 * whose suffixes such as _reward, _inter, _banner and _open name the ad format.
 */
package com.ss.baselib.stat2;

public class Channels {

    public static final String SHOT = "shot";
    public static final String ADMOB = "admob";
    public static final String FB = "fb";

    public static final String USER_KINFE = "user_kinfe";
    public static final String USER_IP = "user_ip";
    public static final String POLLFISH = "pollfish";
    public static final String OFFERWALL = "offerwall";
    public static final String EMAIL = "email";
    public static final String FEED_BACK = "feed_back";
    public static final String FIREBASE = "firebase";
    public static final String TENJIN = "tenjin";

    public static final String BASE_LIB = "base_lib";
    public static final String NET_TIME = "net_time";
    /**
     * Unlike its neighbours, this value is camelCase rather than snake_case.
     */
    public static final String AD_PLATFORM = "adPlatform";
    public static final String CONFIG = "config";
    public static final String STATISTICS = "statistics";
    //---------------------------applovin start---------------------------------
    public static final String APPLOVIN_SDK = "applovin_sdk";
    /**
     * Each format here has a plain tag and a _bigo_ variant, except banner, which has only the
     * plain one.
     */
    public static final String APPLOVIN_REWARD = "applovin_reward";
    public static final String APPLOVIN_BIGO_REWARD = "applovin_bigo_reward";
    public static final String APPLOVIN_INTER = "applovin_inter";
    public static final String APPLOVIN_BIGO_INTER = "applovin_bigo_inter";
    public static final String APPLOVIN_BANNER = "applovin_banner";
    public static final String APPLOVIN_OPEN = "applovin_open";
    public static final String APPLOVIN_BIGO_OPEN = "applovin_bigo_open";

    /**
     * Listed in this group although its value starts with admob rather than applovin.
     */
    public static final String ADMOB_OPEN = "admob_open";

    //---------------------------topon start---------------------------------
    public static final String TOPON = "topon";
    /**
     * These tags use the same _reward, _inter, _banner and _open suffixes as the group above,
     * without _bigo_ variants.
     */
    public static final String TOPON_REWARD = "topon_reward";
    public static final String TOPON_INTER = "topon_inter";
    public static final String TOPON_BANNER = "topon_banner";
    public static final String TOPON_OPEN = "topon_open";

    //---------------------------bigo start---------------------------------
    public static final String BIGO_SDK = "bigo_sdk";
}
