/*
 * Holds one analytics record as a plain mutable bean meant for Gson. Its @SerializedName
 * annotations map each Java field to a snake_case JSON key, while unannotated fields (os, dpi,
 * country, lang, event, entrance, location, msg, remark, remark2, plan) keep their Java names as
 * keys. Callers create an instance, fill it through the setters and hand it to a serializer; no
 * method validates or derives values. Fields with initial values appear in the output even when
 * never set, whereas fields left null are omitted under Gson's default settings, so which fields
 * start null decides the shape of the JSON.
 */
package com.ss.baselib.base.stat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Does not override equals or hashCode, so two records with identical contents are still distinct
 * keys in a map or set.
 */
public class Stat {
    /**
     * Starts as an empty string rather than null so the key package_name is written even when no
     * setter runs.
     */
    @SerializedName("package_name")
    private String packageName = "";
    /**
     * Numeric fields like this one start at -1, which marks a value never filled in while keeping
     * the key present in the output.
     */
    @SerializedName("app_version")
    private Integer appVersion = -1;
    @SerializedName("app_raw_version")
    private Integer appRawVersion = -1;
    @SerializedName("app_version_name")
    private String appVersionName = "";
    @SerializedName("mobile_id")
    private String mobileId = "";
    /**
     * Primitive long, so it can never be null and is always serialized, as 0 until setUserId is
     * called.
     */
    @SerializedName("user_id")
    private long userId = 0;
    @SerializedName("tenjin_analytics_id")
    private String tenjinAnalyticsId = "";
    @SerializedName("user_token")
    private String userToken = "";
    /**
     * No annotation, so Gson writes it under the key os; it starts at 1.
     */
    private Integer os = 1;
    @SerializedName("os_version")
    private String osVersion = "";
    @SerializedName("phone_model")
    private String phoneModel = "";
    /**
     * Boxed Double defaulting to -1.0, the unset marker for this field.
     */
    @SerializedName("screen_inch")
    private Double screenInch = -1.0;
    /**
     * Width and height travel together as one string under screen_wh; nothing here checks its
     * format.
     */
    @SerializedName("screen_wh")
    private String screenWH = "";
    private Integer dpi = -1;
    /**
     * Stored as isUpgradeUser but written under upgrade_user; the accessors drop the is prefix
     * (getUpgradeUser, setUpgradeUser).
     */
    @SerializedName("upgrade_user")
    private Boolean isUpgradeUser = false;
    private String country = "";
    private String lang = "";
    @SerializedName("media_source")
    private String mediaSource = "";
    @SerializedName("ad_campaign")
    private String adCampaign = "";
    @SerializedName("ad_group")
    private String adGroup = "";
    @SerializedName("ad_set")
    private String adSet = "";
    /**
     * Defaults to -1, so an unset value stays distinct from a real day count of 0.
     */
    @SerializedName("install_days")
    private Integer installDays = -1;
    @SerializedName("net_type")
    private String netType = "";
    @SerializedName("ad_campaign_id")
    private String adCampaignId = "";
    @SerializedName("ad_creative_id")
    private String adCreativeId = "";
    @SerializedName("ad_site_id")
    private String adSiteId = "";
    /**
     * Unlike isUpgradeUser this flag starts true, so a record reports first_install as true unless
     * setFirstInstall(false) is called.
     */
    @SerializedName("first_install")
    private Boolean isFirstInstall = true;
    private String event = "";
    /**
     * Boxed Long starting at 0L; passing null to the setter removes event_duration from default
     * Gson output.
     */
    @SerializedName("event_duration")
    private Long eventDuration = 0L;
    /**
     * This and several later fields (location, errorCode, msg, remark, remark2, plan, currCount,
     * transCount, agentCode, adNetwork, adChannel) have no initializer and stay null until set, so
     * under Gson's defaults they are left out of the JSON.
     */
    private String entrance;
    private String location;
    @SerializedName("error_code")
    private Integer errorCode;
    private String msg;
    private String remark;
    /**
     * Primitive long with no initializer: it reads 0 and is still serialized when never set, as
     * are firstDate, revenue and installDaysNature.
     */
    @SerializedName("log_time")
    private long logTime;
    private String remark2;
    private String plan;
    @SerializedName("first_date")
    private long firstDate;
    /**
     * Starts at 1, like os, rather than at the -1 marker used elsewhere.
     */
    @SerializedName("operation_type")
    private Integer operationType = 1;
    /**
     * Counts are kept as strings, so they serialize as JSON strings, not numbers.
     */
    @SerializedName("curr_count")
    private String currCount;
    @SerializedName("trans_count")
    private String transCount;
    @SerializedName("agent_code")
    private String agentCode;
    @SerializedName("ad_network")
    private String adNetwork;
    /**
     * Primitive double that is 0.0 when unset; there is no separate unset marker as with the -1
     * defaults above.
     */
    @SerializedName("revenue")
    private double revenue;
    @SerializedName("ad_channel")
    private String adChannel;
    /**
     * Primitive int beside the boxed installDays: this one reads 0 when unset, while installDays
     * reads -1.
     */
    @SerializedName("install_days_nature")
    private int installDaysNature;

    /**
     * Leaves every field at its declared initial value.
     */
    public Stat() {
    }

    // Only the default values are set; nothing is taken from the given instance.
    public Stat(Stat stat) {
    }

    public String getAdCampaign() {
        return this.adCampaign;
    }

    public String getAdCampaignId() {
        return this.adCampaignId;
    }

    public String getAdChannel() {
        return this.adChannel;
    }

    public String getAdCreativeId() {
        return this.adCreativeId;
    }

    public String getAdGroup() {
        return this.adGroup;
    }

    public String getAdNetwork() {
        return this.adNetwork;
    }

    public String getAdSet() {
        return this.adSet;
    }

    public String getAdSiteId() {
        return this.adSiteId;
    }

    public String getAgentCode() {
        return this.agentCode;
    }

    public Integer getAppRawVersion() {
        return this.appRawVersion;
    }

    public Integer getAppVersion() {
        return this.appVersion;
    }

    public String getAppVersionName() {
        return this.appVersionName;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCurrCount() {
        return this.currCount;
    }

    public Integer getDpi() {
        return this.dpi;
    }

    public String getEntrance() {
        return this.entrance;
    }

    /**
     * Returns null unless setErrorCode was called, since the field has no initializer.
     */
    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getEvent() {
        return this.event;
    }

    /**
     * Returns a boxed Long; assigning the result to a long unboxes it and throws
     * NullPointerException if null was stored.
     */
    public Long getEventDuration() {
        return this.eventDuration;
    }

    public long getFirstDate() {
        return this.firstDate;
    }

    /**
     * Returns a boxed Boolean that starts true; using it in a condition throws
     * NullPointerException if null was stored.
     */
    public Boolean getFirstInstall() {
        return this.isFirstInstall;
    }

    public Integer getInstallDays() {
        return this.installDays;
    }

    public int getInstallDaysNature() {
        return this.installDaysNature;
    }

    public String getLang() {
        return this.lang;
    }

    public String getLocation() {
        return this.location;
    }

    public long getLogTime() {
        return this.logTime;
    }

    public String getMediaSource() {
        return this.mediaSource;
    }

    public String getMobileId() {
        return this.mobileId;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getNetType() {
        return this.netType;
    }

    public Integer getOperationType() {
        return this.operationType;
    }

    public Integer getOs() {
        return 1;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPhoneModel() {
        return this.phoneModel;
    }

    public String getPlan() {
        return this.plan;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRemark2() {
        return this.remark2;
    }

    public double getRevenue() {
        return this.revenue;
    }

    public Double getScreenInch() {
        return this.screenInch;
    }

    public String getScreenWH() {
        return this.screenWH;
    }

    public String getTenjinAnalyticsId() {
        return this.tenjinAnalyticsId;
    }

    public String getTransCount() {
        return this.transCount;
    }

    public Boolean getUpgradeUser() {
        return this.isUpgradeUser;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setAdCampaign(String adCampaign) {
        this.adCampaign = adCampaign;
    }

    public void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setAdSet(String adSet) {
        this.adSet = adSet;
    }

    public void setAdSiteId(String adSiteId) {
        this.adSiteId = adSiteId;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    /**
     * Accepts null, which replaces the -1 default and drops the key from default Gson output; the
     * same holds for the other boxed setters.
     */
    public void setAppRawVersion(Integer appRawVersion) {
        this.appRawVersion = appRawVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrCount(String currCount) {
        this.currCount = currCount;
    }

    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventDuration(Long eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }

    /**
     * A null argument replaces the true default and makes getFirstInstall return null.
     */
    public void setFirstInstall(Boolean firstInstall) {
        this.isFirstInstall = firstInstall;
    }

    public void setInstallDays(Integer installDays) {
        this.installDays = installDays;
    }

    public void setInstallDaysNature(int installDaysNature) {
        this.installDaysNature = installDaysNature;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    /**
     * The stored value is what toString prints and what Gson writes, since Gson reads fields
     * directly rather than through getters.
     */
    public void setOs(Integer os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setScreenInch(Double screenInch) {
        this.screenInch = screenInch;
    }

    public void setScreenWH(String screenWH) {
        this.screenWH = screenWH;
    }

    public void setTenjinAnalyticsId(String tenjinAnalyticsId) {
        this.tenjinAnalyticsId = tenjinAnalyticsId;
    }

    public void setTransCount(String transCount) {
        this.transCount = transCount;
    }

    public void setUpgradeUser(Boolean upgradeUser) {
        this.isUpgradeUser = upgradeUser;
    }

    /**
     * Takes a primitive, so the field cannot be cleared to null and always appears in the output.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Lists every field in declaration order under its Java name, not its JSON key; string fields
     * are wrapped in single quotes and a null prints as null, so an unset string shows as 'null'
     * while an empty one shows as ''.
     */
    public String toString() {
        return "Stat{packageName='" + this.packageName + '\'' + ", appVersion=" + this.appVersion + ", appRawVersion=" + this.appRawVersion + ", appVersionName='" + this.appVersionName + '\'' + ", mobileId='" + this.mobileId + '\'' + ", userId=" + this.userId + ", tenjinAnalyticsId='" + this.tenjinAnalyticsId + '\'' + ", userToken='" + this.userToken + '\'' + ", os=" + this.os + ", osVersion='" + this.osVersion + '\'' + ", phoneModel='" + this.phoneModel + '\'' + ", screenInch=" + this.screenInch + ", screenWH='" + this.screenWH + '\'' + ", dpi=" + this.dpi + ", isUpgradeUser=" + this.isUpgradeUser + ", country='" + this.country + '\'' + ", lang='" + this.lang + '\'' + ", mediaSource='" + this.mediaSource + '\'' + ", adCampaign='" + this.adCampaign + '\'' + ", adGroup='" + this.adGroup + '\'' + ", adSet='" + this.adSet + '\'' + ", installDays=" + this.installDays + ", netType='" + this.netType + '\'' + ", adCampaignId='" + this.adCampaignId + '\'' + ", adCreativeId='" + this.adCreativeId + '\'' + ", adSiteId='" + this.adSiteId + '\'' + ", isFirstInstall=" + this.isFirstInstall + ", event='" + this.event + '\'' + ", eventDuration=" + this.eventDuration + ", entrance='" + this.entrance + '\'' + ", location='" + this.location + '\'' + ", errorCode=" + this.errorCode + ", msg='" + this.msg + '\'' + ", remark='" + this.remark + '\'' + ", logTime=" + this.logTime + ", remark2='" + this.remark2 + '\'' + ", plan='" + this.plan + '\'' + ", firstDate=" + this.firstDate + ", operationType=" + this.operationType + ", currCount='" + this.currCount + '\'' + ", transCount='" + this.transCount + '\'' + ", agentCode='" + this.agentCode + '\'' + ", adNetwork='" + this.adNetwork + '\'' + ", revenue=" + this.revenue + ", adChannel='" + this.adChannel + '\'' + ", installDaysNature=" + this.installDaysNature + '}';
    }
}
