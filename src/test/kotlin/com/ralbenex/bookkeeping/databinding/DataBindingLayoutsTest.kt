/*
 * Inflates layouts from the app, account-services and ads modules under the app theme and checks
 * their generated bindings. Data-bound layouts are checked through DataBindingUtil for the Impl
 * class, the id behind each field, a variable being set, and the binding kept on the root view.
 * View-binding layouts only have to inflate, since their inflate binds every view by id.
 */
package com.ralbenex.bookkeeping.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.ralbenex.accountservices.logic.databinding.BgasDialogChoosePaymethodBinding
import com.ralbenex.accountservices.logic.databinding.BgasDialogHwLoginBinding
import com.ralbenex.accountservices.logic.databinding.BgasDialogPrivacyBinding
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.accountservices.logic.databinding.BgasSubDescriptionGoogleBinding
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBindingImpl
import com.ralbenex.accountservices.ui.databinding.BgasActivityMemBinding
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.R
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import com.ralbenex.toponads.databinding.ActivityAdsWelcomeBinding
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    // activities get the app theme (material) from the manifest
    private val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext<BaseApp>(), R.style.Theme_BatteryManager))

    @Test
    fun dataBoundLayoutsInflateThroughDataBindingUtil() {
        // A null parent with attachToRoot false returns the layout's root unattached.
        val gold = DataBindingUtil.inflate<ItemMygoldBinding>(inflater, R.layout.item_mygold, null, false)
        assertTrue(gold is ItemMygoldBindingImpl)
        // views land in the fields the Impl maps them to
        assertEquals(listOf(R.id.cl, R.id.tv_del, R.id.tv_value), listOf(gold.item.id, gold.balanceText.id, gold.priceText.id))
        // setVariable returns true only when the layout declares a variable under that BR id.
        assertTrue(gold.setVariable(2, GoldEntity(1, BigDecimal.ONE, BigDecimal.TEN, "", 0, "", "")))
        // getBinding on the root returns the same instance, which shows the binding is tagged on
        // its root view.
        assertEquals(gold, DataBindingUtil.getBinding<ViewDataBinding>(gold.root))

        val member = MemberActBinding.inflate(inflater)
        // Field names here differ from the layout ids; the assertion pins which id each field
        // holds.
        assertEquals(listOf(R.id.cb_protocol, R.id.rv_product), listOf(member.checkBox.id, member.rvReportList.id))
        assertEquals(R.id.webView, ActivityWebBinding.inflate(inflater).webView.id)
        // The login layout is data-bound, so its generated inflate yields the Impl subclass.
        assertTrue(BgasActivityLoginBinding.inflate(inflater) is BgasActivityLoginBindingImpl)
    }

    /**
     * Calls the ten inflate references in turn with the themed inflater, so the first layout that
     * fails to inflate or bind stops the test at its entry.
     */
    @Test
    fun viewBindingLayoutsHoldEveryIdTheirBindingLooksUp() {
        // bind() throws on the first id missing from the layout
        listOf<(LayoutInflater) -> ViewBinding>(
            ActivityNewMemBinding::inflate, ActivityNewPersonalCenterBinding::inflate, ActivityAdsWelcomeBinding::inflate,
            BgasActivityMemBinding::inflate, BgasActivityUseRcenterBinding::inflate, BgasSubAgreementWebloadLayoutBinding::inflate,
            BgasDialogPrivacyBinding::inflate, BgasDialogHwLoginBinding::inflate, BgasDialogChoosePaymethodBinding::inflate,
            BgasSubDescriptionGoogleBinding::inflate
        ).forEach { assertNotNull(it(inflater).root) }
    }
}
