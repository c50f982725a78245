/*
 * Runs a consent-then-login flow in an activity with no layout of its own. On creation it
 * initialises AccountService and shows a PrivacyDialog. Agreeing runs the login, plus third-party
 * binding when needed, inside lifecycleScope, then sets the result and finishes. Disagreeing
 * finishes without setting a result. The companion function registers a one-shot result launcher,
 * starts this activity and forwards its result to the caller.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import account.session.AccountService
import app.account.AppConfigHolder
import com.ralbenex.commonbase.base.act.BaseActivity
import user.UserStore
import kotlinx.coroutines.launch
import app.log.Logger

class QuickLoginAct : BaseActivity() {

    override fun getLayoutRes(): Int = 0

    override fun onFirstResume() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountService.getInstance().init(this)
        val dialog = PrivacyDialog(this).apply {
            setOnNegativeClickListener {
                dismiss()
                finish()
            }

            setOnPositiveClickListener {
                lifecycleScope.launch {
                    showLoadingDialog(true)
                    val result = AccountService.getInstance().login()
                    result ?: return@launch
                    this@QuickLoginAct.hideLoading()

                    Logger.log("test", "login result: ${result.code}")

                    // Any code other than "2201" ends the flow; 888 is set only on success,
                    // otherwise the default result stays.
                    if (result.code != "2201") {
                        if (result.ifSuccess) {
                            setResult(888)
                        }
                        dismiss()
                        finish()
                        return@launch
                    }

                    // On "2201", a missing open id ends the flow with 889 before any binding is
                    // attempted.
                    val openId = UserStore.getOpenId()
                    if (openId == null) {
                        setResult(889)
                        dismiss()
                        finish()
                        return@launch
                    }
                    // Type 1 when the third-party pay config is primary, otherwise 0.
                    val thirdpayType =
                        if (AppConfigHolder.getInstance().getThirdPayConfig().isPrimaryType()) 1 else 0

                    val bindResult = AccountService.getInstance().bindThirdParty(thirdpayType)

                    if (bindResult.ifSuccess) {
                        setResult(888)
                    }
                    dismiss()
                    finish()
                }
            }

            show()
        }


    }

    companion object {

        fun getQuickActivityResultLauncher(context: Context,lifecycleOwner: LifecycleOwner?, activityResultRegistry: ActivityResultRegistry, activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent>? {
            // Declared before use so that both the lifecycle observer and the result callback can
            // refer to it.
            var launcher: ActivityResultLauncher<Intent>? = null

            var hasResult = false

            // If the owner is destroyed before a result arrives, the launcher is unregistered;
            // with a null lifecycleOwner, only a delivered result unregisters it.
            lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (hasResult.not()) {
                        launcher?.unregister()
                    }
                    owner.lifecycle.removeObserver(this)
                }
            })
            // Forwards the result, then unregisters and clears the launcher, so each registration
            // delivers one result.
            launcher = activityResultRegistry.register("activity_rq#quick_login", ActivityResultContracts.StartActivityForResult()) {
                activityResultCallback.onActivityResult(it)
                launcher?.unregister()
                launcher = null
                hasResult = true
            }

            launcher?.launch(Intent(context, QuickLoginAct::class.java))

            // The returned launcher has already been launched and is unregistered once the result
            // arrives.
            return launcher
        }

    }
}
