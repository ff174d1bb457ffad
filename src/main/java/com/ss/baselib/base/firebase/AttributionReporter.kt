/*
 * Reports ad attribution data and the promotion code to Firebase Analytics as user properties.
 * reportAttribution logs every value on one line, then sends each field through setUserProperty,
 * which logs it again and writes it to the shared analytics instance.
 */
package com.ss.baselib.base.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.util.LogUtil

/**
 * 上报广告参数和推广码
 */
object AttributionReporter {

    /**
     * Fetched once, when the object is first used, with the context BaseLibApp.getAppContext()
     * returns.
     */
    private var analytics = FirebaseAnalytics.getInstance(BaseLibApp.getAppContext())

    /**
     * 上报广告信息
     *
     * @param mediaSource
     * @param adCampaign
     * @param adCampaignId
     * @param adCreative
     * @param adSet
     * @param adSite
     */
    fun reportAttribution(
        mediaSource: String,
        adCampaign: String,
        adCampaignId: String,
        adCreative: String,
        adSet: String,
        adSite: String,
        agentCode: String,
        isFirstInstall: Boolean,
    ) {
        LogUtil.d("firebase", "media_source:" + mediaSource +
                "; ad_campaign:" + adCampaign +
                "; ad_campaign_id:" + adCampaignId +
                "; ad_creative:" + adCreative +
                "; ad_set:" + adSet +
                "; ad_site_id:" + adSite +
                "; agent_code:" + agentCode +
                "; is_first_install:" + isFirstInstall + ";")
        setUserProperty(UserPropertyKeys.MEDIA_SOURCE, mediaSource)
        setUserProperty(UserPropertyKeys.AD_CAMPAIGN, adCampaign)
        setUserProperty(UserPropertyKeys.AD_CAMPAIGN_ID, adCampaignId)
        setUserProperty(UserPropertyKeys.AD_CREATIVE, adCreative)
        setUserProperty(UserPropertyKeys.AD_SET, adSet)
        setUserProperty(UserPropertyKeys.AD_SITE_ID, adSite)
        setUserProperty(UserPropertyKeys.AGENT_CODE, agentCode)
        // User properties take strings, so the Boolean goes out as "true" or "false".
        setUserProperty(UserPropertyKeys.IS_FIRST_INSTALL, isFirstInstall.toString())
    }

    /**
     * The key annotation only documents that keys should come from UserPropertyKeys; nothing
     * checks this at runtime.
     */
    fun setUserProperty(
        @UserPropertyKeys key: String,
        value: String?,
    ) {
        LogUtil.d("firebase", "key:" + key + ", value:" + value)
        // A null value is passed through, and Firebase clears that user property when given null.
        analytics.setUserProperty(key, value)
    }
}
