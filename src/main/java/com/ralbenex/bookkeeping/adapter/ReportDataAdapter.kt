/*
 * Fills each row of a statistics list from a TestBean through BaseQuickAdapter's convert. It shows
 * a category icon looked up by the bean's image key, the type name, the share as a percentage with
 * one decimal plus a matching progress bar, and the amount formatted by one AmountFormatter shared
 * across rows.
 */
package com.ralbenex.bookkeeping.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.common.AmountFormatter
import app.lock.dao.CategoryIcons

import com.ralbenex.bookkeeping.R
import com.ralbenex.bookkeeping.bean.TestBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 描述：统计列表
 */
class ReportDataAdapter :
    BaseQuickAdapter<TestBean, BaseViewHolder>(app.R.layout.item_report_data) {

    var formatter = AmountFormatter()

    override fun convert(holder: BaseViewHolder, item: TestBean) {
        val imageView = holder.getView<ImageView>(app.R.id.imageView)
        val progressBar = holder.getView<ProgressBar>(app.R.id.progressBar)
        val textView2 = holder.getView<TextView>(app.R.id.textView2)
        val textView1 = holder.getView<TextView>(app.R.id.textView1)
        val textView3 = holder.getView<TextView>(app.R.id.textView3)

        imageView.setImageResource(CategoryIcons.getResId(item.image))
        textView2.text = item.type
        // A fraction of 0.256 becomes 25.6, and HALF_UP rounding to one decimal keeps it as 25.6
        // for the "25.6%" text.
        val percent = item.percent * 100
        val b1 = BigDecimal(percent)
        val p = b1.setScale(1, RoundingMode.HALF_UP).toDouble()

        textView1.text = "$p%"
        // toInt truncates the value, so 25.6 sets a progress of 25.
        progressBar.progress = p.toInt()
        textView3.text = formatter.format(item.synthesis.toString())
    }
}
