/*
 * Holds the attribution record that the server match call returns, which TenjinManager logs
 * through toString and hands to AttributionHelper. SerializedName ties each snake_case JSON key to
 * a camelCase field for Gson. Every value is kept as a string, so no numeric parsing or conversion
 * happens in this class.
 */
package com.ss.baselib.tenjin.api;

import com.google.gson.annotations.SerializedName;

public class TenjinInstallDTO {

    /**
     * Keys absent from the JSON leave the matching field null, since no field has a default value.
     */
    @SerializedName("bundle_id")
    private String bundleId;
    @SerializedName("ad_network")
    private String adNetwork;
    @SerializedName("remote_campaign_id")
    private String remoteCampaignId;
    @SerializedName("campaign_name")
    private String campaignName;
    @SerializedName("creative_name")
    private String creativeName;
    @SerializedName("site_id")
    private String siteId;
    @SerializedName("advertising_id")
    private String advertisingId;
    /**
     * Kept as whatever text the server sends; nothing here hashes or checks it.
     */
    @SerializedName("md5_advertising_id")
    private String md5AdvertisingId;
    @SerializedName("developer_device_id")
    private String developerDeviceId;
    @SerializedName("country")
    private String country;

    /**
     * Read from the tenjin_parameter_0 key; this class gives it no further meaning.
     */
    @SerializedName("tenjin_parameter_0")
    private String tenjinParameter0;


    /**
     * Getters return the raw stored strings, null included, with no trimming or defaults.
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCountry() {
        return country;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public String getDeveloperDeviceId() {
        return developerDeviceId;
    }

    public String getMd5AdvertisingId() {
        return md5AdvertisingId;
    }

    public String getRemoteCampaignId() {
        return remoteCampaignId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTenjinParameter0() {
        return tenjinParameter0;
    }

    /**
     * Setters overwrite one field each with no validation, so null or empty values are accepted.
     */
    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    public void setDeveloperDeviceId(String developerDeviceId) {
        this.developerDeviceId = developerDeviceId;
    }

    public void setMd5AdvertisingId(String md5AdvertisingId) {
        this.md5AdvertisingId = md5AdvertisingId;
    }

    public void setRemoteCampaignId(String remoteCampaignId) {
        this.remoteCampaignId = remoteCampaignId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTenjinParameter0(String tenjinParameter0) {
        this.tenjinParameter0 = tenjinParameter0;
    }

    /**
     * Wraps every field in single quotes, so a missing value prints as 'null'; this string is what
     * TenjinManager writes to its log.
     */
    @Override
    public String toString() {
        return "TenjinInstallDTO{" +
                "bundleId='" + bundleId + '\'' +
                ", adNetwork='" + adNetwork + '\'' +
                ", remoteCampaignId='" + remoteCampaignId + '\'' +
                ", campaignName='" + campaignName + '\'' +
                ", creativeName='" + creativeName + '\'' +
                ", siteId='" + siteId + '\'' +
                ", advertisingId='" + advertisingId + '\'' +
                ", md5AdvertisingId='" + md5AdvertisingId + '\'' +
                ", developerDeviceId='" + developerDeviceId + '\'' +
                ", country='" + country + '\'' +
                ", tenjinParameter0='" + tenjinParameter0 + '\'' +
                '}';
    }
}
