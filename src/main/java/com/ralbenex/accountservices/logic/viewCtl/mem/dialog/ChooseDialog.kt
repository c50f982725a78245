package com.ralbenex.accountservices.logic.viewCtl.mem.dialog

import android.content.Context

import com.ralbenex.accountservices.logic.databinding.BgasDialogChoosePaymethodBinding
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.base.dialog.BaseVBDialog
import com.blankj.utilcode.util.ScreenUtils

import util.ClickGuard

/**
 * 支付方式选择弹窗
 */
class ChooseDialog(context: Context) : BaseVBDialog<BgasDialogChoosePaymethodBinding>(context) {
    
    private var product: ProductDataV2? = null
    private var onPaymentSelected: ((channelId: Int) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        if (ScreenUtils.isLandscape()) {
            widthRatio = 0.5f
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        // The dialog cannot be closed by back or by tapping outside, so only the close or confirm view can
        // close it, and only the close view calls onCancel.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        getBinding().bgasIvClose.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                dismiss()
                onCancel?.invoke()
            }
        }
        
        // 设置价格文本
        getBinding().bgasTvPrice.text = product?.price.toString()
        
        // Tapping a row only checks its box. The other box is cleared by the listeners below,
        // which act only on a true value, so clearing does not bounce back.
        getBinding().bgasLlPayFirst.setOnClickListener {
            getBinding().bgasCbPayFirst.isChecked = true
        }
        getBinding().bgasLlPaySecond.setOnClickListener {
            getBinding().bgasCbPaySecond.isChecked = true
        }
        // 两个选项互斥
        getBinding().bgasCbPaySecond.setOnCheckedChangeListener { _, b ->
            if (b) {
                getBinding().bgasCbPayFirst.isChecked = false
            }
        }
        getBinding().bgasCbPayFirst.setOnCheckedChangeListener { _, b ->
            if (b) {
                getBinding().bgasCbPaySecond.isChecked = false
            }
        }
        
        // 确认按钮
        getBinding().bgasTvConfirm.setOnClickListener {
            // the first box maps to channel 1 and the second to channel 2. With neither checked, the dialog still
            // closes without calling either callback.
            if (getBinding().bgasCbPayFirst.isChecked) {
                onPaymentSelected?.invoke(1)
            } else if (getBinding().bgasCbPaySecond.isChecked) {
                onPaymentSelected?.invoke(2)
            }
            dismiss()
        }
    }

    fun setProductData(dataV2: ProductDataV2) {
        product = dataV2
        // Before creation, onInitView shows the price from the stored product instead.
        if (isCreated) {
            getBinding().bgasTvPrice.text = dataV2.price.toString()
        }
    }

    fun setOnPaymentSelected(listener: ((channelId: Int) -> Unit)?) {
        onPaymentSelected = listener
    }

    fun setOnCancel(listener: (() -> Unit)?) {
        onCancel = listener
    }
}
