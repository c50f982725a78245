package com.ralbenex.accountservices.logic.viewCtl.mem.dialog

import android.content.Context

import com.ralbenex.accountservices.logic.databinding.BgasDialogChoosePaymethodBinding
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.base.dialog.BaseVBDialog
import com.blankj.utilcode.util.z_2

import clickutil.ClickGuard

/**
 * 支付方式选择弹窗
 */
class ChooseDialog(context: Context) : BaseVBDialog<BgasDialogChoosePaymethodBinding>(context) {
    
    private var product: ProductDataV2? = null
    private var onPaymentSelected: ((channelId: Int) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        if (z_2.d()) {
            setWidthRatio(0.5f)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        // The dialog cannot be closed by back or by tapping outside, so only vb.d or vb.c can
        // close it, and only vb.d calls onCancel.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        vb.d.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                dismiss()
                onCancel?.invoke()
            }
        }
        
        // 设置价格文本
        vb.f.text = product?.price.toString()
        
        // Tapping a row only checks its box. The other box is cleared by the listeners below,
        // which act only on a true value, so clearing does not bounce back.
        vb.i.setOnClickListener {
            vb.k.isChecked = true
        }
        vb.j.setOnClickListener {
            vb.l.isChecked = true
        }
        // 两个选项互斥
        vb.l.setOnCheckedChangeListener { _, b ->
            if (b) {
                vb.k.isChecked = false
            }
        }
        vb.k.setOnCheckedChangeListener { _, b ->
            if (b) {
                vb.l.isChecked = false
            }
        }
        
        // 确认按钮
        vb.c.setOnClickListener {
            // k maps to channel 1 and l to channel 2. With neither checked, the dialog still
            // closes without calling either callback.
            if (vb.k.isChecked) {
                onPaymentSelected?.invoke(1)
            } else if (vb.l.isChecked) {
                onPaymentSelected?.invoke(2)
            }
            dismiss()
        }
    }

    fun setProductData(dataV2: ProductDataV2) {
        product = dataV2
        // Before creation, onInitView shows the price from the stored product instead.
        if (isCreated()) {
            vb.f.text = dataV2.price.toString()
        }
    }

    fun setOnPaymentSelected(listener: ((channelId: Int) -> Unit)?) {
        onPaymentSelected = listener
    }

    fun setOnCancel(listener: (() -> Unit)?) {
        onCancel = listener
    }
}
