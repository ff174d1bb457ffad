/*
 * Hosts an app-open ad from a network chosen by an intent extra, and closes itself when that ad
 * ends. start launches the screen as a new task with no animation, carrying the entrance and the
 * platform. onCreate binds the views and reveals a close button after five seconds. The first
 * onResume dispatches to the matching network and passes this activity as the close callback.
 * Every exit path calls OpenAdManager.instance.onOpenAdClosed() before finish(): the close button,
 * both close callbacks, the Back/Home handling and an unknown platform.
 */
package com.ss.baselib.base.ad.applovin.tool

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ss.baselib.R
import com.ss.baselib.base.ad.applovin.AdIdConfig
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.NoOpAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.ad.applovin.tool.bigo.callback.AdShowCallback
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.openad.OpenAdManager
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.topon.TopOnAdUtil

class OpenAdActivity : AppCompatActivity(), AdShowCallback, RewardAdCloseListener {
    companion object {
        private const val entranceKey = "key_entrance"
        private const val adPlatformKey = "key_ad_platform"

        @JvmStatic
        fun start(context: Context, entrance: String?, adPlatform: String) {
            val intent = Intent(context, OpenAdActivity::class.java)
            // NEW_TASK lets start be called with a non-Activity context. NO_ANIMATION keeps the
            // launch instant.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra(entranceKey, entrance)
            intent.putExtra(adPlatformKey, adPlatform)
            context.startActivity(intent)
        }
    }

    private var adShown = false

    /**
     * getStringExtra may give null here, and onResume then uses AdIdConfig.hotStart.
     */
    private var entrance: String? = ""
    private var adPlatform: String? = ""
    private lateinit var adContainer: ViewGroup
    private var closeButton: View? = null

    private fun onCloseClick(view: View) {
        OpenAdManager.instance.onOpenAdClosed()
        finish()
    }

    private fun showCloseButton() {
        closeButton?.visibility = View.VISIBLE
    }


    /**
     * Every requested transition is replaced by 0, 0, so no enter or exit animation plays.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(0, 0)
    }

    override fun onBigoAdClosed() {
        OpenAdManager.instance.onOpenAdClosed()
        LogUtil.d("applovin_bigo_open", "adClose")
        finish()
    }

    /**
     * Both arguments are ignored, so any close from the ad ends this screen the same way.
     */
    override fun adClose(fromAd: Boolean, rewardCount: Int) {
        OpenAdManager.instance.onOpenAdClosed()
        LogUtil.d("applovin_open", "adClose")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bigo_open)

        this.entrance = intent.getStringExtra(entranceKey)
        this.adPlatform = intent.getStringExtra(adPlatformKey)

        // The container must exist in the layout; only the TOPON branch renders into it.
        adContainer = findViewById<ViewGroup>(R.id.fl_ad_container)!!
        // The close button is optional, and the safe calls skip it if the layout lacks it.
        closeButton = findViewById(R.id.close)

        closeButton?.setOnClickListener {
            onCloseClick(it)
        }

        // The close button stays hidden for 5000 ms, then appears as an escape if the ad never
        // closes the screen.
        TaskManager.execTaskOnUIThreadDelay({
            showCloseButton()
        }, 5000)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While an open ad is reported showing, Back and Home are swallowed; otherwise the screen
        // closes the same way a dismissal does.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            if (AdStatsManager.isAdShowing("open")) {
                return true
            } else {
                OpenAdManager.instance.onOpenAdClosed()
                this@OpenAdActivity.finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Showing happens in the first onResume; a later one, back from the ad or from the
     * background, leaves the ad that is up.
     */
    override fun onResume() {
        super.onResume()
        //Api < 19 这个方法不可使用
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        if (adShown) return
        val currEntrance = entrance ?: AdIdConfig.hotStart

        // Matching is exact and case-sensitive on "MAX", "Bigo", "Admob" and "TOPON". A null or
        // any other value closes the screen at once without showing anything.
        when (adPlatform) {
            "MAX" -> {
                LogUtil.d("applovin_open", "BigoOpenActivity ApplovinAdUtil showAd")
                ApplovinAdUtil.getOpenAd()?.showAd(currEntrance, this)
                // adShown is set right after the show call, so a later resume does not show the ad
                // again.
                adShown = true
            }
            "Bigo" -> {
                LogUtil.d("applovin_bigo_open", "BigoOpenActivity BigoAdUtil showAd")
                BigoAdManager.showOpenAd(currEntrance, this)
                adShown = true
            }
            "Admob" -> {
                LogUtil.d("admob_open", "BigoOpenActivity ApplovinAdUtil showAd")
                NoOpAdUtil.showAd("open", currEntrance, this)
                adShown = true
            }
            "TOPON" -> {
                LogUtil.d("topon_open", "BigoOpenActivity TopOnAdUtil showAd")
                // This activity is passed twice, once as the host and once as the close listener,
                // together with the container for rendering.
                TopOnAdUtil.showAd("open", currEntrance, this, this, adContainer)
                adShown = true
            }
            else -> {
                LogUtil.d("applovin_bigo_open", "BigoOpenActivity finish")
                OpenAdManager.instance.onOpenAdClosed()
                finish()
            }
        }
    }
}
