/*
 * Shows a list of gold purchases, one row each, with the cost per gram, the profit or loss at a
 * current price read from SettingsStore, the photo, date and purchase channel. setData replaces
 * the whole list, and onBindViewHolder fills each row from it by position. Clicks on parts of a
 * row are handed to the OnGoldActionListener set through setOnGoldActionListener, together with
 * the entity at the row's layout position. Without a listener, clicks do nothing.
 */
package com.ralbenex.bookkeeping.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common.formatDotDate
import app.common.parseDecimalOrZero
import app.common.SettingsStore

import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.R
import com.ralbenex.bookkeeping.databinding.ItemMygoldBinding
import com.ralbenex.bookkeeping.room.entity.GoldEntity

import java.math.BigDecimal
import java.math.RoundingMode

class GoldAdapter : RecyclerView.Adapter<GoldAdapter.MyHolder>() {

    /**
     * Replaced whole by setData; both binding and the click handlers index it by position.
     */
    private var items: List<GoldEntity> = emptyList()

    private var listener: OnGoldActionListener? = null

    inner class MyHolder(val binding: ItemMygoldBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            // The container calls onAdd with no entity, so it triggers the same action on every
            // row.
            binding.rowContainer.setOnClickListener {
                listener?.onAdd()
            }

            binding.item.setOnClickListener {
                // The layout position is taken at click time, so it matches the list as it was
                // last laid out.
                val layoutPosition = layoutPosition
                val gold = items[layoutPosition]
                listener?.onDetail(gold)
            }

            // A click on the note text goes to onDelete and a click on the price text goes to
            // onEdit.
            binding.noteText.setOnClickListener {
                val layoutPosition = layoutPosition
                val gold = items[layoutPosition]
                listener?.onDelete(gold)
            }

            binding.priceText.setOnClickListener {
                val layoutPosition = layoutPosition
                val gold = items[layoutPosition]
                listener?.onEdit(gold)
            }
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val context = holder.itemView.context
        val width = context.resources.displayMetrics.widthPixels
        // The cost per gram is buyPrice divided by weight, kept to 2 decimals with HALF_UP
        // rounding (4800 / 10 gives 480.00/克). A weight of zero makes the divide throw
        // ArithmeticException.
        val it = items[position]

        // 成本
        holder.binding.weightText.text =
            "${it.buyPrice.divide(it.weight, 2, RoundingMode.HALF_UP)}/克"

        // The row is sized in pixels to the screen width minus 30.
        holder.binding.item.layoutParams.width = width - 30

        // 计算出盈亏多少钱
        val totalAmount = it.weight.multiply(parseDecimalOrZero(SettingsStore.dataValue))
        // The value is weight times the stored price, minus buyPrice: 10 g at 500 bought for 4800
        // gives +200, and bought for 5200 gives -400.
        val balance = totalAmount.subtract(it.buyPrice)
        // The minus sign is removed from the number and a sign is added in front, so a balance of
        // exactly zero shows "+".
        holder.binding.balanceText.text =
            "收益：${if (balance >= BigDecimal(0)) "+" else "-"}${balance.toString().replace("-", "")}元"

        // Any pending binding expressions run now, so they cannot overwrite the texts set below on
        // a later frame.
        holder.binding.setGold(it)
        holder.binding.executePendingBindings()

        holder.binding.typeText.text = it.buyPrice.toString() + "元"

        // 设置名字(渠道 + 备注)
        holder.binding.nameText.text = "${it.buyChannel} ${it.note}"

        // A balance of zero or more is white and a loss is red.
        holder.binding.balanceText.setTextColor(
            ContextCompat.getColor(
                BaseApp.instance!!,
                if (balance >= BigDecimal(0)) R.color.white else app.R.color.c_FF0206
            )
        )

        holder.binding.dateText.text = formatDotDate(it.date)
        holder.binding.amountText.text = "购买渠道：${it.buyChannel}"

        // decodeFile returns null when the path cannot be decoded, which leaves the image empty on
        // the non-empty path branch.
        val bitmap = BitmapFactory.decodeFile(it.urlPath)

        if (it.urlPath.isNotEmpty()) {
            holder.binding.shapeImage.setImageBitmap(bitmap)
        } else {
            holder.binding.shapeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    app.R.drawable.error_placeholder
                )
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMygoldBinding.inflate(inflater, parent, false)
        return MyHolder(binding)
    }

    /**
     * notifyDataSetChanged redraws every row, because no diff is computed.
     */
    fun setData(list: List<GoldEntity>) {
        items = list
        notifyDataSetChanged()
    }

    fun setOnGoldActionListener(listener: OnGoldActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnGoldActionListener {

        fun onEdit(gold: GoldEntity)

        fun onDelete(gold: GoldEntity)

        fun onDetail(gold: GoldEntity)

        fun onAdd()
    }
}
