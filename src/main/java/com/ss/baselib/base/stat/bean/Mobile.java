/*
 * A plain Gson bean: setters fill the fields, and the @SerializedName keys give the snake_case
 * JSON names. Each field starts with a value that is not null: "" for text, -1 for the boxed
 * numbers, 0 for the two longs and false for upgradeUser. Because Gson leaves out null fields by
 * default, a field that was never set still appears in the JSON with that starting value. Only
 * mobileId and country can be read back through getters.
 */
package com.ss.baselib.base.stat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Device, app and attribution data that travels encrypted in the {@code mobile} query of every
 * request to the stat server, and to the game as JSON.
 */
public class Mobile {
    @SerializedName("package_name")
    private String packageName = "";
    @SerializedName("app_version")
    private Integer appVersion = -1;
    @SerializedName("app_raw_version")
    private Integer appRawVersion = -1;
    @SerializedName("app_version_name")
    private String appVersionName = "";
    @SerializedName("mobile_id")
    private String mobileId = "";
    /**
     * A primitive long, so it is serialized even when never set, as 0.
     */
    @SerializedName("user_id")
    private long userId = 0;
    @SerializedName("user_token")
    private String userToken = "";
    @SerializedName("tenjin_analytics_id")
    private String tenjinAnalyticsId = "";
    private String gaid = "";
    @SerializedName("mac_md5")
    private String macMd5 = "";
    @SerializedName("imei_md5")
    private String imeiMd5 = "";
    @SerializedName("os_version")
    private String osVersion = "";
    @SerializedName("phone_model")
    private String phoneModel = "";
    /**
     * A boxed Double, -1.0 until it is set.
     */
    @SerializedName("screen_inch")
    private Double screenInch = -1.0;
    /**
     * The JSON key is lower case, "screen_wh", although the field is named screenWH.
     */
    @SerializedName("screen_wh")
    private String screenWH = "";
    private Integer dpi = -1;
    @SerializedName("upgrade_user")
    private Boolean upgradeUser = false;
    private String country = "";
    private String lang = "";
    @SerializedName("media_source")
    private String mediaSource = "";
    @SerializedName("ad_campaign")
    private String adCampaign = "";
    @SerializedName("ad_campaign_id")
    private String adCampaignId = "";
    @SerializedName("ad_creative_id")
    private String adCreativeId = "";
    @SerializedName("ad_set")
    private String adSet = "";
    @SerializedName("ad_site_id")
    private String adSiteId = "";
    /**
     * Kept as a String, so it serializes as quoted text rather than as a number.
     */
    @SerializedName("cpi_price")
    private String cpiPrice = "";
    @SerializedName("install_days")
    private Integer installDays = -1;
    @SerializedName("net_type")
    private String netType = "";
    /**
     * A primitive long like userId, so its starting value of 0 is always written.
     */
    @SerializedName("first_date")
    private long firstDate = 0;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppRawVersion(Integer appRawVersion) {
        this.appRawVersion = appRawVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * All other fields are reached only through setters and serialization.
     */
    public String getMobileId() {
        return this.mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setTenjinAnalyticsId(String tenjinAnalyticsId) {
        this.tenjinAnalyticsId = tenjinAnalyticsId;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setMacMd5(String macMd5) {
        this.macMd5 = macMd5;
    }

    public void setImeiMd5(String imeiMd5) {
        this.imeiMd5 = imeiMd5;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    /**
     * The parameter is boxed, so passing null clears the -1.0 starting value, and Gson then leaves
     * "screen_inch" out.
     */
    public void setScreenInch(Double screenInch) {
        this.screenInch = screenInch;
    }

    public void setScreenWH(String screenWH) {
        this.screenWH = screenWH;
    }

    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    public void setUpgradeUser(Boolean upgradeUser) {
        this.upgradeUser = upgradeUser;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setAdCampaign(String adCampaign) {
        this.adCampaign = adCampaign;
    }

    public void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setAdSet(String adSet) {
        this.adSet = adSet;
    }

    public void setAdSiteId(String adSiteId) {
        this.adSiteId = adSiteId;
    }

    public void setCpiPrice(String cpiPrice) {
        this.cpiPrice = cpiPrice;
    }

    /**
     * Passing null drops "install_days" from the JSON in the same way.
     */
    public void setInstallDays(Integer installDays) {
        this.installDays = installDays;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }
}
