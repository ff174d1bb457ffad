package com.ss.baselib.tenjin

import com.ss.baselib.base.firebase.AttributionReporter
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.tenjin.api.TenjinInstallDTO

/**
 * Stores the install attribution that the Tenjin SDK or the server match brings as the shot_*
 * values that the stats and the remote config read, and reports it to Firebase.
 */
object AttributionHelper {

    /**
     * Keys as the Tenjin SDK names them; absent keys are stored as "".
     */
    fun onTenjinAttribution(data: Map<String, String>) {
        save(data["ad_network"], data["campaign_name"], data["remote_campaign_id"],
            data["creative_name"], data["site_id"], data["tenjin_parameter_0"])
    }

    /** The server's match wins over the SDK's and ends the match polling. */
    fun onServerAttribution(dto: TenjinInstallDTO) {
        save(dto.adNetwork, dto.campaignName, dto.remoteCampaignId, dto.creativeName, dto.siteId,
            dto.tenjinParameter0)
        // The flag is set only after the values are saved.
        AppSettings.getInstance().putBoolean(AppSettings.IS_GET_SERVER_CAMPAIGN, true)
    }

    /** There is something to upload once the SDK has given attribution. */
    fun shouldUpload(data: Map<String, String>?): Boolean = !data.isNullOrEmpty()

    private fun save(mediaSource: String?, campaign: String?, campaignId: String?,
                     creative: String?, siteId: String?, agentCode: String?) {
        val settings = AppSettings.getInstance()
        val ms = mediaSource.orEmpty()
        val adc = campaign.orEmpty()
        // An empty agent code keeps the stored one, or "1" when none is stored.
        val code = if (agentCode.isNullOrEmpty()) settings.getString(AppSettings.SHOT_AGENT_CODE, "1") else agentCode
        // Counts as a first install unless the settings report a version change.
        val firstInstall = !settings.isVersionChanged
        LogUtil.d("tenjin", "attribution ms:$ms adc:$adc")
        settings.saveShotInfo(adc, ms, 0, campaignId.orEmpty(), creative.orEmpty(), code)
        settings.putString(AppSettings.SHOT_AD_SITE_ID, siteId.orEmpty())
        settings.putBoolean(AppSettings.SHOT_AD_IS_FIRST_INSTALL, firstInstall)
        AttributionReporter.reportAttribution(ms, adc, campaignId.orEmpty(), creative.orEmpty(),
            settings.getString(AppSettings.SHOT_AD_SET_ID, ""), siteId.orEmpty(), code, firstInstall)
    }
}
