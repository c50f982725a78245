/*
 * Drives the account settings screen: on first resume it reads the stored token and app config to
 * decide which rows are visible, asks AccountViewModel for bind info and fills the bind rows from
 * the result, then sends the registered views' clicks through onClick. All account work (binding,
 * refresh, clearing the session, fetching user info, activity results) is handed to the view
 * model, which is attached in onCreate and released in onDestroy. The bindData field is set only
 * by a successful bind-info fetch, and the bind click branches check it before starting a new
 * bind.
 */
package com.ralbenex.accountservices.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.ralbenex.accountservices.logic.BindPhoneIntentHelper
import com.ralbenex.accountservices.logic.view.dialog.UnregisterWarningDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.ui.databinding.BgasActivitySettingBinding
import com.ralbenex.accountservices.ui.fragment.UpdatePhoneFragment
import com.ralbenex.accountservices.ui.subscription.SubscriptionManageActivity
import com.ralbenex.commonbase.base.act.BaseDBActivity
import app.account.AppConfigHolder
import app.config.AppConfig2
import com.ralbenex.commonbase.utils.ToastUtil
import com.ralbenex.permissions.PermissionActivity1
import listener.AgreementListener
import permission.compose.PermissionDescription
import permission.compose.PermissionScanner

/**
 * 设置逻辑
 */
class SettingActivity : BaseDBActivity<BgasActivitySettingBinding>(), AgreementListener,
    View.OnClickListener {

    /**
     * 绑定信息
     */
    var bindData: BindData? = null

    /**
     * Builds AccountViewModel lazily from this activity's own ViewModelStore, default factory and
     * default creation extras, so the first getAccountViewModel call creates it and every later
     * call returns that same instance.
     */
    private val viewModelLazy: Lazy<AccountViewModel> = ViewModelLazy(
        viewModelClass = AccountViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun getLayoutRes(): Int {
        return R.layout.bgas_activity_setting
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    /**
     * Calling getAccountViewModel here, right after super.onCreate, also forces viewModelLazy to
     * create the instance, so onDestroy and the click handlers reuse it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 接入库
        getAccountViewModel().bindToActivity(this)

    }
    override fun onDestroy() {
        super.onDestroy()

        // Pairs with bindToActivity in onCreate and runs after super.onDestroy.
        getAccountViewModel().releaseResources()
    }

    /**
     * Every result is forwarded whatever its request code or result code, including a null data
     * Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 第三方登录回调转交服务库
        getAccountViewModel().onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Visibility is settled before listeners are bound. Example: when the setup is not local-only
     * and the token is empty, the bind-info fetch still starts, the entry and platform rows are
     * skipped, and resetOptionVisibility hides f, g, o, p and z. When the setup is local-only and
     * a token exists, no fetch and no reset happen, so the layout's own visibility stays.
     */
    override fun onFirstResume() {

        // Appends a description of REQUEST_INSTALL_PACKAGES to the
        // PermissionScanner.allPermissions collection.
        PermissionScanner.allPermissions
            .add(PermissionDescription(Manifest.permission.REQUEST_INSTALL_PACKAGES))

        // 订阅管理入口
        getBinding().l.visibility = if (AppConfigHolder.getInstance().subscriptionHidden) {
            View.GONE
        } else View.VISIBLE

        // 获取本地存储的授权Seq ，是否存在判定是否已登录
        val authSeq = AppConfig2.getToken() ?: ""

        if (!AppConfigHolder.getInstance().isLocalOnly()) {
            // The callback's data is cast to BindData?. updateBindState ignores it unless success
            // is true and the data is non-null.
            getAccountViewModel().fetchBindInfo { success, data ->
                updateBindState(success, data as BindData?)
            }

            if (authSeq.isNotEmpty()) {
                // 更新自定义入口显示状态
                updateFirstEntryVisibility()
                updateSecondEntryVisibility()

                // Platform 0 shows d and platform 1 shows h. Neither view is hidden here when its
                // platform is absent, so each keeps its layout visibility.
                if (AppConfigHolder.getInstance().getLoginPlatforms().contains(0)) {
                    getBinding().d.visibility = View.VISIBLE
                }

                if (AppConfigHolder.getInstance().getLoginPlatforms().contains(1)) {
                    getBinding().h.visibility = View.VISIBLE
                }
            }
        }

        // 未登录状态，重置布局
        if (authSeq.isEmpty()) resetOptionVisibility()

        // 绑定所有点击事件监听器
        bindClickListeners()
    }


    /**
     * 更新绑定状态
     */
    private fun updateBindState(success: Boolean, date: BindData?) {
        // On failure or null data nothing changes, so bindData keeps its previous value (null on
        // first load) and the bind rows keep their layout state.
        if (success && date != null) {
            with(getBinding()) {
                bindData = date
                // With a bound mobile, p and x are shown and e is hidden. Otherwise p is hidden
                // and e is shown, and x keeps whatever visibility it already had.
                if (date.isBindMobile) {
                    p.visibility = View.VISIBLE
                    x.visibility = View.VISIBLE
                    e.visibility = View.GONE
                } else {
                    p.visibility = View.GONE
                    e.visibility = View.VISIBLE
                }
                r.visibility = View.GONE
                s.visibility = View.GONE
                t.visibility = View.GONE
                u.visibility = View.GONE
                v.visibility = View.GONE
                w.visibility = View.VISIBLE
                y.visibility = View.VISIBLE
                A.visibility = View.VISIBLE
                B.visibility = View.VISIBLE

                // Each status text comes from getBindText; for example, isBindQQ true gives
                // bgas_bind and false gives bgas_unbind.
                w.text = getBindText(date.isBindHuawei)
                y.text = getBindText(date.isBindQQ)
                A.text = getBindText(date.isBindWechat)
                B.text = getBindText(date.isBindXiaomi)

                x.text = date.mobile
            }
        }

    }

    /**
     * Maps a bound flag to one of two string resources. The bind callbacks pass their success flag
     * here, so a failed bind shows the unbind text.
     */
    fun getBindText(isBind: Boolean): String {
        return if (isBind) {
            getString(R.string.bgas_bind)
        } else getString(R.string.bgas_unbind)
    }

    private fun getAccountViewModel(): AccountViewModel {
        return viewModelLazy.value
    }

    override fun onCancel() {

    }

    /**
     * Shows loading while the view model refreshes the account. The callback hides loading, toasts
     * msg, and closes the page only when success is true.
     */
    override fun onConfirm() {
        showLoading()
        getAccountViewModel().refreshAccount { success, msg ->
            hideLoading()
            showToast(msg)
            if (success) finish()
        }
    }

    /**
     * Dispatches on view id. Only views given this listener in bindClickListeners reach here, and
     * an id that matches no branch is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bgas_iv_off -> {
                finish()
            }
            R.id.bgas_ll_update_phone -> {
                addFragment(R.id.bgas_fl_container, UpdatePhoneFragment())
            }
            R.id.bgas_ll_bind_phone -> {
                startActivity(BindPhoneIntentHelper.getInstance().createIntent(this, false))
            }
            R.id.bgas_ll_restore_mem -> {
                // A success toast or the failure message is shown, and the page stays open.
                getAccountViewModel().clearSession { success, msg ->
                    if (success) showToastRes(R.string.bgas_restore_mem_success) else showToast(msg)
                }
            }
            R.id.bgas_ll_subscription_manage -> {
                // 跳转到订阅管理页面
                startActivity(Intent(this, SubscriptionManageActivity::class.java))
            }
            R.id.bgas_ll_unregister -> {
                val dialog = UnregisterWarningDialog()

                // A server-backed setup with platform 0 sets the server content text, and a
                // local-only setup sets the other text. A server-backed setup without platform 0
                // shows the dialog with its own default content.
                if (!AppConfigHolder.getInstance().isLocalOnly()) {
                    if (AppConfigHolder.getInstance().getLoginPlatforms().contains(0)) {
                        val hwServer = getString(R.string.bgas_unregister_content_hw_server)
                        dialog.setContentText(hwServer)
                    }
                } else {
                    val hw = getString(R.string.bgas_unregister_content_hw)
                    dialog.setContentText(hw)
                }
                dialog.show(supportFragmentManager, "UnregisterWarningDialog")
            }
            R.id.bgas_ll_bind_qq -> {
                // The guard stops a bind only when bindData says the account is already bound. If
                // bind info never loaded, bindData is null and the bind request goes ahead.
                if (bindData?.isBindQQ == true) return
                showLoading()
                getAccountViewModel().useLoginMode2 { success, msg ->
                    hideLoading()
                    getBinding().y.text = getBindText(success)
                }
                // This toast is issued right after the request starts, without waiting for the
                // callback.
                ToastUtil.showToastText(this, "开始绑定QQ", 0)
            }
            R.id.bgas_ll_bind_hw -> {
                if (bindData?.isBindHuawei == true) return
                showLoading()
                getAccountViewModel().useLoginMode0 { success, msg ->
                    hideLoading()
                    getBinding().w.text = getBindText(success)
                }
                ToastUtil.showToastText(this, "开始绑定华为", 0)
            }
            R.id.bgas_ll_bind_xm -> {
                // Follows the same flow as the branches above, but this callback also toasts msg
                // before updating B's text.
                if (bindData?.isBindXiaomi == true) return
                showLoading()
                getAccountViewModel().useLoginMode1 { success, msg ->
                    hideLoading()
                    showToast(msg)
                    getBinding().B.text = getBindText(success)
                }
                ToastUtil.showToastText(this, "开始绑定小米", 0)
            }
            R.id.bgas_ll_bind_wx -> {
                if (bindData?.isBindWechat == true) return
                showLoading()
                getAccountViewModel().useLoginMode3 { success, msg ->
                    hideLoading()
                    showToast(msg)
                    getBinding().A.text = getBindText(success)

                }
                ToastUtil.showToastText(this, "开始绑定微信", 0)
            }
            R.id.bgas_ll_user_agreement -> {
                // The configured URL goes through Uri.parse and is opened with ACTION_VIEW. The
                // four link branches differ only in which AppConfigHolder getter supplies the URL.
                val userAgreementUrl = AppConfigHolder.getInstance().getAgreementUrl()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userAgreementUrl))
                startActivity(intent)
            }
            R.id.bgas_ll_privacy_policy -> {
                val privacyPolicyUrl = AppConfigHolder.getInstance().getPrivacyUrl()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                startActivity(intent)
            }
            R.id.bgas_ll_personal_info -> {
                val personalInfoUrl = AppConfigHolder.getInstance().getPersonalInfoUrl()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(personalInfoUrl))
                startActivity(intent)
            }
            R.id.bgas_ll_third_part -> {
                val thirdPartyUrl = AppConfigHolder.getInstance().getThirdPartyUrl()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(thirdPartyUrl))
                startActivity(intent)
            }
            R.id.bgas_tv_sign_out -> {
                // The callback's msg is toasted whether or not the call succeeded, and the page
                // closes only on success.
                getAccountViewModel().fetchUserInfo { success, msg ->
                    ToastUtil.showToastText(this, msg, 0)
                    if (success) finish()
                }

            }
            R.id.bgas_ll_system_permission -> {
                startActivity(Intent(this, PermissionActivity1::class.java))
            }
        }
    }

    /**
     * 设置第一项入口的可见性
     */
    fun updateFirstEntryVisibility() {
        // f is shown only when AppConfig2.getFirstKey() returns non-null. onFirstResume calls this
        // only for a logged-in, server-backed setup.
        getBinding().f.visibility = if (AppConfig2.getFirstKey() == null) {
            View.GONE
        } else View.VISIBLE
    }

    /**
     * 设置第二项入口的可见性
     */
    fun updateSecondEntryVisibility() {
        getBinding().g.visibility = if (AppConfig2.getSecondKey() == null) {
            View.GONE
        } else View.VISIBLE
    }

    /**
     * 设置所有点击监听器
     */
    fun bindClickListeners() {
        // Registers this activity as the listener for fifteen binding views after visibility is
        // set. Views left GONE keep their listener but receive no taps while hidden.
        with(getBinding()) {
            d.setOnClickListener(this@SettingActivity)
            h.setOnClickListener(this@SettingActivity)
            f.setOnClickListener(this@SettingActivity)
            g.setOnClickListener(this@SettingActivity)
            p.setOnClickListener(this@SettingActivity)
            e.setOnClickListener(this@SettingActivity)
            o.setOnClickListener(this@SettingActivity)
            l.setOnClickListener(this@SettingActivity)
            q.setOnClickListener(this@SettingActivity)
            j.setOnClickListener(this@SettingActivity)
            z.setOnClickListener(this@SettingActivity)
            c.setOnClickListener(this@SettingActivity)
            i.setOnClickListener(this@SettingActivity)
            n.setOnClickListener(this@SettingActivity)
            m.setOnClickListener(this@SettingActivity)
        }
    }

    /**
     * 重置未登录状态下的选项可见性
     */
    fun resetOptionVisibility() {
        // Hides f, g, o, p and z for the signed-out state. l follows the same subscriptionHidden
        // rule already applied in onFirstResume, so it ends up unchanged.
        with(getBinding()) {
            f.visibility = View.GONE
            g.visibility = View.GONE
            o.visibility = View.GONE
            p.visibility = View.GONE
            l.visibility = if (!AppConfigHolder.getInstance().subscriptionHidden) {
                View.VISIBLE
            } else View.GONE
            z.visibility = View.GONE
        }
    }
}
