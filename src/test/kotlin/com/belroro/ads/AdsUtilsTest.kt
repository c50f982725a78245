/*
 * Tests AdsUtils against an ads config served from a temporary directory, which @Before pulls and
 * waits for. The launch helper simulates one app start: it writes the launch counter and the last
 * splash launch into the cache store, clears the initialized flag and runs init again. The tests
 * check that with no ad the splash and banner reach their error callbacks, that a banner takes its
 * ad's aspect ratio, and which launch numbers show the splash.
 */
package com.belroro.ads

import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.toponads.TopOnAdsProvider
import config.AdsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.RemoteConfigServer
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsUtilsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun pullConfig() {
        // the splash from launch 2, then after at least 1 launch without it; the banner every launch
        val dir = Files.createTempDirectory("remote").toFile()
        // osOpenStartNum 2 and osOpenIntervalNum 1 are the numbers the splash-count test traces.
        File(dir, "ads.json").writeText("""{"code": 200, "data": {"adsType": "TOPON_ADS", "showAds": true, "showOs": true, "showBanner": true, "osOpenStartNum": 2, "osOpenIntervalNum": 1}}""")
        RemoteConfigServer.start(dir)
        val done = CountDownLatch(1)
        // Both the success and the failure callbacks count down, so the wait ends either way.
        AdsUtils.pullRemoteConfig(app, "privacy", { done.countDown() }, { done.countDown() })
        // The wait gives up after 10 s and its result is ignored; the next assertion reports a
        // missing config.
        done.await(10, TimeUnit.SECONDS)
        assertTrue(AdsUtils.getRemoteConfig()!!.showOs)
    }

    /** One app start: the launch counter becomes [n], the splash was last shown at launch [lastOs]. */
    private fun launch(n: Int, lastOs: Int = 0) {
        // Stores n - 1 because, per the helper's doc comment, the counter becomes n once init has
        // run.
        AdsUtils.getCacheStore().encode("InitializedNum", n - 1)
        AdsUtils.getCacheStore().encode("last_showOsopenNum", lastOs)
        // Clearing the flag lets init run again within the same process.
        AdsUtils.initialized = false
        AdsUtils.init(app, AdsConfig("TOPON_ADS", "id", "key", "splash"), TopOnAdsProvider.getInstance())
    }

    @Test
    fun splashAndBannerWithNoAdReachTheirListeners() {
        AdsUtils.setEnabled(true)
        launch(2)
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val host = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(host)
        var splashEnd = ""
        // Returns true once the splash attempt starts; with no ad available it ends in onAdError.
        assertTrue(AdsUtils.showOsAd(activity, host.id, object : AdsUtils.AdEventListener {
            override fun onAdError(vararg error: Any) { splashEnd = "error" }
            override fun onAdDismissed() { splashEnd = "dismissed" }
        }))
        var bannerError = false
        val banner = FrameLayout(activity)
        AdsUtils.showBanner(activity, banner, object : AdsUtils.AdCallback {
            override fun onAdLoaded() {}
            override fun onAdShow() {}
            override fun onAdClick() {}
            override fun onError(vararg errorMsg: Any?) { bannerError = true }
            override fun onAdClosed() {}
        })
        // Runs the ad callbacks posted to the main looper before they are checked.
        ShadowLooper.idleMainLooper()
        assertEquals("error", splashEnd)
        assertTrue(bannerError)
        // Even on error, showBanner leaves one child view in the container.
        assertEquals(1, banner.childCount)
    }

    @Test
    fun aBannerTakesTheAdsAspectRatio() {
        val banner = object : AdBannerView(app) {}
        banner.addView(View(app), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300))
        banner.initSize = Size(320, 50)
        // Width exactly 640 and height at most 1000: 640 × 50 / 320 = 100, so the child's 300 px
        // height is not used.
        banner.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        assertEquals(100, banner.measuredHeight)
    }

    @Test
    fun splashShowsFromItsStartCountThenEveryIntervalLaunches() {
        // Launch 1 is before the splash start at 2, while the banner shows on every launch; the
        // reward key and unknown keys are off.
        launch(1)
        assertFalse(AdsUtils.shouldShowAd(AdsUtils.osSwitchKey))
        assertTrue(AdsUtils.shouldShowAd(AdsUtils.bannerSwitchKey))
        assertFalse(AdsUtils.shouldShowAd(AdsUtils.rewardSwitchKey))
        assertFalse(AdsUtils.shouldShowAd("unknown"))
        launch(2)
        assertTrue(AdsUtils.shouldShowAd(AdsUtils.osSwitchKey))
        // Showing at launch 2 records 2 as the last splash launch.
        assertEquals(2, AdsUtils.getCacheStore().decodeInt("last_showOsopenNum", 0))
        launch(3, lastOs = 2)
        // Launch 3 follows the splash at 2 with no skipped launch in between, so it is refused;
        // launch 4 has skipped launch 3, which meets the interval of 1.
        assertFalse(AdsUtils.shouldShowAd(AdsUtils.osSwitchKey))
        launch(4, lastOs = 2)
        assertTrue(AdsUtils.shouldShowAd(AdsUtils.osSwitchKey))
    }
}
