/*
 * Membership purchase screen that hands this layout's views to BaseMemActivity through overridden
 * properties, so the base class drives the product list, price text, purchase button and agreement
 * checkbox. onCreate draws the screen edge to edge and moves the back button below the status bar
 * by hand. It also pads the root for the bottom system bars and makes the user row start login
 * when signed out. onResume refreshes the nickname and round avatar every time the screen returns,
 * so a login finished elsewhere shows on return. MemberAdapter only supplies card styling for
 * selected and unselected products.
 */
package com.ralbenex.bookkeeping.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.bookkeeping.databinding.ActivityNewMemBinding
import com.ralbenex.commonbase.utils.UiUtils
import com.blankj.utilcode.util.LogUtils
import app.config.AppConfig2

class NewMemActivity : BaseMemActivity<ActivityNewMemBinding>() {

    /**
     * These overrides give the base class the views it works on; each getter reads binding when
     * called rather than caching the view.
     */
    override val backButton: View
        get() = binding.ivBack

    override val productList: RecyclerView
        get() = binding.rvMain

    override val purchaseButton: TextView
        get() = binding.tvPay

    override val priceText: TextView
        get() = binding.tvPayDesc

    override val subDescText: TextView
        get() = binding.tvAutomaticRenewalInstructions

    override val serviceDescText: TextView
        get() = binding.tvMemberExplain

    override val agreementText: TextView
        get() = binding.tvPurchaseNotes

    override val agreementCheckBox: CheckBox
        get() = binding.cbPurchaseNotes

    override val agreementRow: View
        get() = binding.llPurchaseNotes

    override fun getProductAdapter(): BaseProductAdapter = MemberAdapter()

    /**
     * Calling super first keeps the base setup, and then content may draw under the system bars,
     * which onCreate offsets by hand.
     */
    override fun setupImmersionBar(immersionBar: com.gyf.immersionbar.ImmersionBar) {
        super.setupImmersionBar(immersionBar)
        immersionBar.fitsSystemWindows(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用边到边显示
        enableEdgeToEdge()


        // Looks up the platform dimen status_bar_height; an id of 0 means it was not found, so the
        // height falls back to 0 and the back button's top margin becomes 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0 // 获取失败时设为 0
        }

        // 返回按钮下移状态栏的高度
        val classicCenterBtnLp = binding.ivBack.layoutParams as? ViewGroup.MarginLayoutParams
        // The margin is set, not added: with a 72px status bar the top margin is 72 whatever the
        // layout declared; if the params are not margin params, nothing changes.
        classicCenterBtnLp?.topMargin = 0 + statusBarHeight


        // Only the bottom inset is applied, since the top is already handled by the back button
        // margin; returning insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 给主容器设置 Padding，保证内容区域避让底部交互栏 (导航栏)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            insets
        }

        // A tap while logged in does nothing.
        binding.llTm.setOnClickListener(View.OnClickListener { view ->
            if (!AccountStatus.isLoggedIn(this@NewMemActivity)) {
                AccountStatus.startLogin(this@NewMemActivity)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("onResume")
        // Done in onResume rather than onCreate so that coming back from the login screen shows
        // the new account state.
        if (AccountStatus.isLoggedIn(this@NewMemActivity)) {
            binding.tvNickname.text = AppConfig2.getNickname()


            // With no stored avatar URL the drawable resource id is loaded instead; the type is
            // Any? because Coil accepts either as request data.
            val requestData: Any? = AppConfig2.getAvatarUrl() ?: R.drawable.ic_preview_head


            binding.ivUserHeadPortrait.load(requestData) {
                transformations(CircleCropTransformation())
            }
        } else {
            // The logged-out branch resets both text and avatar so a logout is also reflected on
            // resume.
            binding.tvNickname.text = "点击登录"
            binding.ivUserHeadPortrait.load(R.drawable.ic_preview_head) {
                transformations(CircleCropTransformation())
            }
        }
    }

    inner class MemberAdapter : BaseProductAdapter(R.layout.item_new_skuinfo) {

        /**
         * The selected card gets a 2dp stroke and others a width of 0, so the stroke colour below
         * only shows on the selected item.
         */
        override fun getSelectedStrokeWidth(): Int = UiUtils.dp2px(2, this@NewMemActivity).toInt()
        override fun getNormalStrokeWidth(): Int = 0

        override fun getSelectedBackgroundColor(): Int = Color.parseColor("#FFFFF3E9")
        override fun getNormalBackgroundColor(): Int = Color.parseColor("#FFF3F0E9")

        /**
         * A single-colour state list gives the same stroke colour in every state; visibility
         * depends only on the stroke width.
         */
        override fun getStrokeColorState(): ColorStateList =
            ColorStateList.valueOf(Color.parseColor("#FFFA9864"))

    }
}
