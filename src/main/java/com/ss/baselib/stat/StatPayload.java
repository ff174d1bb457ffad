/*
 * Produces the encrypted string form of the Mobile object held by StatManager. Each public method
 * serializes it to JSON with one shared static Gson, passes the JSON to CryptoUtil.encrypt, and
 * returns an empty string when encryption yields null. encodeMobileWithShot first writes three
 * stored settings onto the Mobile before serializing it.
 */
package com.ss.baselib.stat;

import com.google.gson.Gson;
import com.ss.baselib.base.stat.bean.Mobile;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.net.crypto.CryptoUtil;
import com.ss.baselib.storage.AppSettings;

public class StatPayload {

    private static Gson gson = new Gson();

    public static String encodeMobileWithShot() {
        Mobile mobile = StatManager.getInstance().getMobile();

        // This changes the Mobile returned by getMobile in place before it is serialized.
        fillShotParams(mobile);

        // 加密
        String request = CryptoUtil.encrypt(gson.toJson(mobile));
        return request != null ? request : "";
    }

    public static String encodeMobile() {
        Mobile mobile = StatManager.getInstance().getMobile();
        // 加密
        String request = CryptoUtil.encrypt(gson.toJson(mobile));
        return request != null ? request : "";
    }


    // Copies the stored campaign attribution values onto the payload.
    private static void fillShotParams(Mobile mobile) {
        // Missing settings come back as empty strings, not null. Gson leaves out null fields by
        // default, so the three fields still appear in the JSON.
        String campaign = AppSettings.getInstance().getString("shot_adc", "");
        String mediaSource = AppSettings.getInstance().getString("shot_ms", "");
        String cpiPrice = AppSettings.getInstance().getString("shot_cp", "");

        mobile.setAdCampaign(campaign);
        mobile.setMediaSource(mediaSource);
        mobile.setCpiPrice(cpiPrice);
    }

}
