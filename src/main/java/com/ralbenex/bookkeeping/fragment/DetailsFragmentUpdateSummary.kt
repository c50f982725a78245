/*
 * Fills the summary header of the details screen from two lists and the totals held in
 * SettingsStore. The segmented list decides whether the empty placeholder or the records list is
 * shown and whether income, expense and balance are zeroed. Asset, liability and net figures come
 * from SettingsStore strings, formatted through amountFormat with a ¥ prefix, except when both
 * lists are empty. In that case the figures are zeroed and the stored totals are reset to "0". A
 * negative net value is coloured red, and the three asset figures share one text size chosen by
 * their displayed length.
 */
package com.ralbenex.bookkeeping.fragment

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.common.SettingsStore
import com.ralbenex.commonbase.R
import kotlin.jvm.internal.Ref

/**
 * Only whether each held list is empty is read; the list elements are never used here.
 */
fun DetailsFragment.updateSummary(
    summarySegmentedData: Ref.ObjectRef<List<*>>,
    summaryFixedAssets: Ref.ObjectRef<List<*>>,
) {
    if (summarySegmentedData.element.isEmpty()) {// 表示没有数据，把支出和收入也改为默认的0
        llKong.visibility = View.VISIBLE// 显示空白提示
        rvDisplayData.visibility = View.GONE// 隐藏记账数据
        expendituresData.text = "¥0"// 因为没有收入/支出数据所以直接设置为0
        revenueData.text = "¥0"
        balanceData.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))// 结余
        balanceData.text = "¥0"
        // With no fixed assets either, zero is written both on screen and into SettingsStore so
        // the stored totals match what is shown; this path leaves the text size as it was last
        // set.
        if (summaryFixedAssets.element.isEmpty()) {
            liabilityData.text = "¥0"
            assetData.text = "¥0"
            netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
            netAssetsData.text = "¥0"
            SettingsStore.assetData = "0"
            SettingsStore.netAssetsData = "0"
            SettingsStore.liabilityData = "0"
        } else {
            // These figures come from SettingsStore, not from the lists, which only choose the
            // branch.
            liabilityData.text = "¥${amountFormat.format(SettingsStore.liabilityData.toString())}"
            assetData.text = "¥${amountFormat.format(SettingsStore.assetData.toString())}"
            // The sign is taken from the stored string's first character: "-120.5" is shown red as
            // ¥- followed by the formatted "120.5", so amountFormat only ever sees the digits.
            if (SettingsStore.netAssetsData?.get(0) == '-') {
                netAssetsData.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.red
                    )
                )
                netAssetsData.text =
                    "¥-${amountFormat.format(SettingsStore.netAssetsData!!.substring(1))}"
            } else {
                // Zero and positive net values are shown green.
                netAssetsData.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.green
                    )
                )
                netAssetsData.text =
                    "¥${amountFormat.format(SettingsStore.netAssetsData.toString())}"
            }
            //---------------文本大小适配---------------------
            if (liabilityData.text.length > 8 || assetData.text.length > 8 || netAssetsData.text.length > 8) {
                // The length includes the ¥ and any minus sign: "¥1234.56" has 8 characters and
                // keeps the larger size, while "¥12345.67" has 9 and shrinks all three views
                // together so they stay the same size.
                val newTextSize = 3.5f
                // applyDimension converts the dp value to pixels for the current screen density.
                val textSizeInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    newTextSize,
                    requireContext().resources.displayMetrics
                )
                liabilityData.textSize = textSizeInPixels
                netAssetsData.textSize = textSizeInPixels
                assetData.textSize = textSizeInPixels
            } else {
                // Restores the larger size, since an earlier call may have shrunk the views.
                val newTextSize = 5f
                val textSizeInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    newTextSize,
                    requireContext().resources.displayMetrics
                )
                liabilityData.textSize = textSizeInPixels
                netAssetsData.textSize = textSizeInPixels
                assetData.textSize = textSizeInPixels
            }
        }
    } else {//到这里表示有收入/支出数据，正常处理概览数据
        // Same formatting as the fixed-assets branch above, but here it runs whenever records
        // exist, whatever summaryFixedAssets holds.
        liabilityData.text =
            "¥${amountFormat.format(SettingsStore.liabilityData.toString())}"
        assetData.text = "¥${amountFormat.format(SettingsStore.assetData.toString())}"
        if (SettingsStore.netAssetsData?.get(0) == '-') {
            netAssetsData.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.red
                )
            )
            netAssetsData.text =
                "¥-${amountFormat.format(SettingsStore.netAssetsData!!.substring(1))}"
        } else {
            netAssetsData.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.green
                )
            )
            netAssetsData.text =
                "¥${amountFormat.format(SettingsStore.netAssetsData.toString())}"
        }
       //---------------------文本大小适配---------------------------------------
        if (liabilityData.text.length > 8 || assetData.text.length > 8 || netAssetsData.text.length > 8) {
            // Same length rule as above.
            val newTextSize = 3.5f
            val textSizeInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newTextSize,
                requireContext().resources.displayMetrics
            )
            liabilityData.textSize = textSizeInPixels
            netAssetsData.textSize = textSizeInPixels
            assetData.textSize = textSizeInPixels
        } else {
            val newTextSize = 5f
            val textSizeInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newTextSize,
                requireContext().resources.displayMetrics
            )
            liabilityData.textSize = textSizeInPixels
            netAssetsData.textSize = textSizeInPixels
            assetData.textSize = textSizeInPixels
        }
        // Income, expense and balance are not set in this branch; only visibility changes after
        // the asset figures.
        llKong.visibility = View.GONE// 隐藏空白提示
        rvDisplayData.visibility = View.VISIBLE// 显示记账数据
    }
}
