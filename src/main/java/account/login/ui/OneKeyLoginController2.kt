/*
 * Builds a one-key login dialog and connects it to the OneKeyLoginHelper implementations found
 * through ServiceLoaderUtils. Their result and failure codes lead to token login, closing the
 * dialog or finishing the activity. The dialog's inflate callback adds a row of icons for other
 * login channels. Tapping one checks privacy consent through the helper, confirms in
 * ToOtherAppDialog and then queries getLoginStatus. init must run before setActivityResultHandler,
 * because the helper field is only set in init, and every later call goes through that field with
 * safe calls that do nothing while it is null.
 */
package account.login.ui

import account.session.OneKeyLoginDialog
import account.session.OneKeyLoginHelper
import account.session.ViewInflateCallback
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.view.dialog.ToOtherAppDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import util.ClickGuard
import app.util.ServiceLoaderUtils
import com.ralbenex.commonbase.utils.ToastUtil

internal class OneKeyLoginController2 {

    /**
     * Holds the helper stored in init. Every listener reads it at call time, so all of them act on
     * whichever helper was stored last.
     */
    private var oneKeyLoginHelper: OneKeyLoginHelper? = null
    private var loginDialog: OneKeyLoginDialog? = null

    /**
     * Maps a channel id to its icon. Ids outside 0..3 give null, and renderLoginIcons skips those
     * channels.
     */
    fun getIconResource(id: Int): Int? {
        return when (id) {
            0 -> R.mipmap.bgas_ic_template_1_hw
            1 -> R.mipmap.bgas_ic_template_1_xm
            2 -> R.mipmap.bgas_ic_template_1_qq
            3 -> R.mipmap.bgas_ic_template_1_wx
            else -> null
        }
    }

    /**
     * Forwards the handler to the current helper. Before init, or when no helper was loaded, this
     * does nothing.
     */
    fun setActivityResultHandler(onActivityResult: (Int, Int, android.content.Intent?) -> Unit) {
        oneKeyLoginHelper?.setResultHandler(onActivityResult)
    }

    fun init(
        activity: Activity,
        accountViewModel: AccountViewModel,
        backIconRes: Int,
        toBindPhone: () -> Unit,
    ): OneKeyLoginController2 {

        val appConfigHolder = AppConfigHolder.getInstance()

        // Uses the dialog held in the field when it is non-null; otherwise builds and configures a
        // new one, and the rest of init uses that dialog.
        val loginDialog = loginDialog.let {
            if (it != null) {
                return@let it
            }
            val dialog = OneKeyLoginDialog()

            // The inflate callback fills the layout once the dialog's view exists. It renders the
            // channel icons and wires the other-login and back buttons, and both buttons just
            // close the helper.
            dialog.setLayout(
                R.layout.bgas_ali_one_key_login,
                object : ViewInflateCallback {
                    override fun onViewInflated(view: View) {

                        val bottomView = view.findViewById<LinearLayout>(R.id.bgas_ll_other)
                        val titleTextView = view.findViewById<TextView>(R.id.bgas_tv_other_title)

                        renderLoginIcons(
                            activity,
                            bottomView,
                            titleTextView,
                            accountViewModel,
                            toBindPhone
                        )

                        view.findViewById<TextView>(R.id.bgas_btn_other_login).apply {

                            setOnClickListener {
                                // Only the other-login button is guarded by ClickGuard; the back
                                // icon closes on every tap.
                                if (!ClickGuard.isFastClick())
                                    oneKeyLoginHelper?.close()
                            }
                        }

                        view.findViewById<ImageView>(R.id.bgas_iv_back).apply {
                            setImageResource(backIconRes)
                            setOnClickListener {
                                oneKeyLoginHelper?.close()
                            }
                        }
                    }
                })

            // Each link title is a localized string wrapped in 《》 brackets, paired with a URL from
            // AppConfigHolder.
            dialog.setUserAgreement(
                "《${activity.getString(R.string.bgas_setting_user_agreement_privacy)}》",
                AppConfigHolder.getInstance().getAgreementUrl()
            )
            dialog.setPrivacyPolicy(
                "《${activity.getString(R.string.bgas_setting_privacy_policy)}》",
                AppConfigHolder.getInstance().getPrivacyUrl()
            )
            dialog.setWindowStyle(
                result = -0x1000000,
                colorResId = R.color.bgas_mem_bg
            )
            dialog
        }

        // The dialog is set as the SDK config callback before any helper is loaded and prepared.
        appConfigHolder.sdkConfig.callback = loginDialog
        // Each service found is attached to the activity, then prepared, in that order, and then
        // stored. When several are found, the field keeps the last one.
        ServiceLoaderUtils.load(OneKeyLoginHelper::class.java).forEach {

            it.attach(activity)
            it.prepare()
            this.oneKeyLoginHelper = it

            it.setOnResult { requestCode, o ->

                if (o == null) {
                    // A null payload ends handling for every code. Codes not listed in the when
                    // below are ignored.
                    return@setOnResult
                }

                when (requestCode) {
                    // a token came back: log in with it
                    1000 -> {
                        val token = o.token
                        // A missing token stops silently. Otherwise the view-model message is
                        // toasted whatever the outcome. Only on success is the dialog closed and
                        // control handed to requestAccountLogin on a BaseActivity; any other
                        // activity is finished instead.
                        if (null == token) return@setOnResult
                        accountViewModel.loginWithToken(token) { success, message ->
                            ToastUtil.showToastText(activity, message, 0)
                            if (success) {
                                oneKeyLoginHelper?.close()
                                if (activity is BaseActivity) {
                                    activity.requestAccountLogin(accountViewModel)
                                } else {
                                    activity.finish()
                                }
                            }
                        }
                    }

                    // 1002 and 2005 both close the dialog and finish the activity without logging
                    // in.
                    1002 -> {
                        oneKeyLoginHelper?.close()
                        activity.finish()
                    }

                    2005 -> {
                        oneKeyLoginHelper?.close()
                        activity.finish()
                    }

                }
            }

            it.setOnFailure { requestCode, o ->
                if (o == null) {
                    return@setOnFailure
                }

                // On failure, 1002 also finishes the activity. Every other code only closes the
                // dialog and leaves the activity open.
                when (requestCode) {
                    1002 -> {
                        oneKeyLoginHelper?.close()
                        activity.finish()
                    }

                    else -> {
                        oneKeyLoginHelper?.close()
                    }

                }
            }
        }

        return this
    }

    private fun renderLoginIcons(
        activity: Activity,
        mIvOther: LinearLayout,
        mTvOtherTitle: TextView,
        accountViewModel: AccountViewModel,
        toBindPhone: () -> Unit
    ) {
        // toSortedSet orders the channels ascending and drops duplicates, so platforms [3, 0, 3]
        // give two icons, 0 then 3.
        val channels = AppConfigHolder.getInstance().getLoginPlatforms().toSortedSet()
        if (channels.isEmpty()) {
            // no other login channels; hide the title
            mTvOtherTitle.visibility = View.GONE
            return
        }
        for (channel in channels) {
            // An id with no icon is skipped, so the title stays visible even when no icon ends up
            // added.
            val res = getIconResource(channel) ?: continue
            ImageView(activity).apply {
                setImageResource(res)
                mIvOther.addView(this)
                // Padding is in pixels: 30 on the left and right of each icon, none above or
                // below.
                setPadding(30, 0, 30, 0)
                setOnClickListener {
                    // loginType is set before the privacy check, so it changes even when the tap
                    // is then refused.
                    accountViewModel.loginType = channel

                    val ali = this@OneKeyLoginController2.oneKeyLoginHelper
                    // A missing helper is treated like unchecked consent: the same toast is shown
                    // and nothing else happens.
                    if (ali == null || !ali.ifPrivacyChecked()) {
                        ToastUtil.showToastText(activity, "请同意隐私政策和用户协议", 0)
                        return@setOnClickListener
                    }

                    LogUtils.d(
                        "rust",
                        "ali?.getIfPrivacyChecked() ${ali.ifPrivacyChecked()} activity $activity"
                    )
                    // The confirmation dialog and load mask use the topmost activity, which can
                    // differ from the activity passed to init. Finishing and the login hand-off
                    // still use the passed activity.
                    val topActivity = ActivityUtils.getTopActivity()

                    ToOtherAppDialog(topActivity)
                        .setOnConfirmListener {
                            val context = topActivity

                            val loadingDialog = LoadDialog(context)
                            LoadDialogHelper.showMaskedOnUi(
                                context, loadingDialog, false, 0L
                            )

                            // The load mask is hidden first in the callback. Success closes the
                            // dialog and hands off as token login does. Failure also closes the
                            // dialog, and for code "2201" it additionally calls toBindPhone. The
                            // message toast comes last in every case.
                            accountViewModel.getLoginStatus { b, t, code ->
                                LoadDialogHelper.hideAndShowOnUi(
                                    context,
                                    loadingDialog
                                )
                                if (b) {
                                    this@OneKeyLoginController2.oneKeyLoginHelper?.close()
                                    if (activity is BaseActivity) {
                                        activity.requestAccountLogin(accountViewModel)
                                    } else {
                                        activity.finish()
                                    }
                                } else {
                                    if (code == "2201") {
                                        // 走绑定手机号流程
                                        this@OneKeyLoginController2.oneKeyLoginHelper?.close()
                                        toBindPhone()
                                    } else {
                                        this@OneKeyLoginController2.oneKeyLoginHelper?.close()
                                    }
                                }
                                ToastUtil.showToastText(activity, t, 0)
                            }
                        }
                        .show()
                }
            }
        }
    }
}
