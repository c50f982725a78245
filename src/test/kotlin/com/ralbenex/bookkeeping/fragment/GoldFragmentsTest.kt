/*
 * Checks that the gold price screen takes today's price from the local price server and shows it,
 * both as text and in SettingsStore, and that the savings list shows that same price afterwards.
 * The chart holds 7 points by default and 180 once the half-year range is picked. Every screen
 * update arrives later than the fragment transaction, so each check first waits with idleUntil.
 */
package com.ralbenex.bookkeeping.fragment

import com.ralbenex.bookkeeping.idleUntil
import androidx.appcompat.app.AppCompatActivity
import app.common.SettingsStore
import com.ralbenex.bookkeeping.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.GoldPriceServer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class GoldFragmentsTest {
    @Test
    fun goldPriceStoresTodaysPriceAndChartsTheChosenRange() {
        // The server has to be running before the fragment is added.
        GoldPriceServer.start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val price = GoldPriceFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, price).commitNow()
        // Finds the row whose date field begins with today's ISO date, such as 2024-05-06, and
        // takes its second field as the expected price. If no row matches today, first() throws
        // and the test fails here.
        val today = java.io.File("stubs/server/gold/au9999.csv").readLines().first { it.startsWith(LocalDate.now().toString()) }.split(",")
        // The price text and the chart data arrive separately, so the wait lasts until both are
        // there.
        idleUntil { price.binding!!.currentPriceView.text.toString() == "${today[1]}￥" && price.lineChart.data?.getDataSetByIndex(0)?.entries?.size == 7 }
        assertEquals(today[1], SettingsStore.getDataValue())
        assertEquals("${today[1]}￥", price.binding!!.currentPriceView.text.toString())
        assertEquals(7, price.lineChart.data.getDataSetByIndex(0).entries.size)
        // Checking the radio button is all it takes to reload the chart with the longer range.
        price.binding!!.rangeRadioGroup.check(R.id.rt_halfyear)
        idleUntil { price.lineChart.data.getDataSetByIndex(0).entries.size == 180 }
        assertEquals(180, price.lineChart.data.getDataSetByIndex(0).entries.size)

        val list = SaveMoneyFragment()
        // replace removes the price fragment, so the list can only show the price that the earlier
        // step already fetched or stored.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
        idleUntil { list.binding!!.goldPriceText.text.toString() == "${today[1]}￥" }
        assertEquals("${today[1]}￥", list.binding!!.goldPriceText.text.toString())
    }
}
