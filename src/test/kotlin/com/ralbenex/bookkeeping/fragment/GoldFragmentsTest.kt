package com.ralbenex.bookkeeping.fragment

import androidx.appcompat.app.AppCompatActivity
import app.common.SettingsStore
import com.ralbenex.bookkeeping.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.GoldPriceServer
import java.time.LocalDate

// Pending NewPersonalCenterActivity (helper "acct"): move to src/test/kotlin when it is in the build.
@RunWith(RobolectricTestRunner::class)
class GoldFragmentsTest {
    private fun settle() = repeat(50) { Thread.sleep(30); ShadowLooper.idleMainLooper() }

    @Test
    fun goldPriceStoresTodaysPriceAndChartsTheChosenRange() {
        GoldPriceServer.start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val price = GoldPriceFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, price).commitNow()
        settle()
        val today = java.io.File("stubs/server/gold/au9999.csv").readLines().first { it.startsWith(LocalDate.now().toString()) }.split(",")
        assertEquals(today[1], SettingsStore.getDataValue())
        assertEquals("${today[1]}￥", price.binding!!.currentPriceView.text.toString())
        assertEquals(7, price.lineChart.data.getDataSetByIndex(0).entries.size)
        price.binding!!.rangeRadioGroup.check(R.id.rt_halfyear)
        settle()
        assertEquals(180, price.lineChart.data.getDataSetByIndex(0).entries.size)

        val list = SaveMoneyFragment()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
        settle()
        assertEquals("${today[1]}￥", list.binding!!.goldPriceText.text.toString())
    }
}
