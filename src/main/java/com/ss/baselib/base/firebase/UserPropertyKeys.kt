/*
 * Defines the Firebase user property names as string constants under a marker annotation. The
 * annotation exists only in source and applies to value parameters, such as the key of
 * setUserProperty, to show which strings belong there.
 */
package com.ss.baselib.base.firebase

/**
 * Firebase用户属性的key
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class UserPropertyKeys {

    /**
     * APP_VERSION, COUNTRY and FIRST_DATE are not set by reportAttribution; only the eight keys
     * from MEDIA_SOURCE to IS_FIRST_INSTALL are.
     */
    companion object {
        const val APP_VERSION = "app_version"
        const val COUNTRY = "country"
        /** * 广告来源 */
        const val MEDIA_SOURCE = "media_source"
        /** * 广告活动 */
        const val AD_CAMPAIGN = "ad_campaign"
        /** * 广告活动id */
        const val AD_CAMPAIGN_ID = "ad_campaign_id"
        /**
         * Ad creative.
         */
        const val AD_CREATIVE = "ad_creative"
        /** * 广告站点id */
        const val AD_SITE_ID = "ad_site_id"
        /** * 广告组 */
        const val AD_SET = "ad_set"
        /** * 推广码 */
        const val AGENT_CODE = "agent_code"
        /** * 用户是否首次安装 */
        const val IS_FIRST_INSTALL = "is_first_install"
        //首次登录时间
        const val FIRST_DATE = "first_date"
    }
}
