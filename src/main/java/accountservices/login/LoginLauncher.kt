/*
 * Starts a login flow from a ComponentActivity and hands back a Deferred<Boolean> that callers
 * await for the outcome. It takes the quick-login route when the config enables a quick mode whose
 * SDK reports it ready, and otherwise takes the regular login route. Each route registers a
 * callback on the activity's result registry, and that callback completes the same deferred. The
 * quick route may chain into a phone-binding screen, whose launcher is registered on demand and
 * unregistered once its result arrives.
 */
package accountservices.login

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.quick.QuickLoginAct
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import app.account.AppConfigHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.payment.PurchaseRegistry

internal object LoginLauncher {

    /**
     * Returns at once with an incomplete deferred; it is completed later by one of the handlers
     * below, true only for result code 888.
     */
    fun login(activity: ComponentActivity): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()

        val config = AppConfigHolder

        // Quick route if either pair holds, e.g. quick login enabled but SDK login not ready,
        // while quick bind is enabled and bind ready: the second pair is true, so quick login is
        // used.
        if ((config.getInstance().getFeatureConfig().isQuickLoginEnabled() &&
                    config.getInstance().getQuickLoginSdk().isLoginReady()) ||
            (config.getInstance().getFeatureConfig().isQuickBindEnabled() &&
                    config.getInstance().getQuickLoginSdk().isBindReady())
        ) {
            // The callback captures the activity so the 889 branch can register a follow-up
            // launcher on the same registry.
            QuickLoginAct.getQuickActivityResultLauncher(
                activity,
                activity,
                activity.activityResultRegistry,
                ActivityResultCallback { result ->
                    handleQuickLoginResult(deferred, activity, result)
                }
            )
        } else {
            AccountStatus.startLogin(
                activity,
                activity,
                activity.activityResultRegistry,
                ActivityResultCallback { result ->
                    handleLoginResult(deferred, result)
                }
            )
        }
        return deferred
    }


    private fun handleQuickLoginResult(
        deferred: CompletableDeferred<Boolean>,
        activity: ComponentActivity,
        activityResult: ActivityResult
    ) {
        // 888: logged in, 889: a phone number still has to be bound
        if (activityResult.resultCode == 888) {
            deferred.complete(true)
        } else if (activityResult.resultCode == 889) {

            // The holder lets the callback reach the launcher returned by the very register call
            // it is passed to.
            val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>?>()

            // Registering straight on the registry with a fixed key ties the launcher to no
            // lifecycle, so it stays registered until unregister is called in
            // handleBindPhoneResult.
            val launcher =
                activity.activityResultRegistry.register(
                    "activity_rq#bind_phone",
                    ActivityResultContracts.StartActivityForResult(),
                    ActivityResultCallback { result ->
                        handleBindPhoneResult(deferred, launcherRef, result)
                    }
                )
            // Assigned before launch, so the reference is set by the time the bind result is
            // delivered.
            launcherRef.element = launcher

            // The target screen class comes from the page config.
            launcher.launch(
                Intent(
                    activity,
                    AppConfigHolder.getInstance().getPageConfig().bindPhoneActivity
                )
            )
        } else {
            // Every other code, including a cancelled result, counts as failure.
            deferred.complete(false)
        }
    }

    /**
     * Completes the deferred from the bind result, then unregisters the launcher and clears the
     * reference, releasing the fixed key so a later 889 can register it again.
     */
    private fun handleBindPhoneResult(
        deferred: CompletableDeferred<Boolean>,
        launcherRef: Ref.ObjectRef<ActivityResultLauncher<Intent>?>,
        result: ActivityResult
    ) {
        if (result.resultCode == 888) {
            deferred.complete(true)
        } else {
            deferred.complete(false)
        }

        launcherRef.element?.unregister()
        launcherRef.element = null
    }

    /**
     * Regular login treats only 888 as success.
     */
    private fun handleLoginResult(
        deferred: CompletableDeferred<Boolean>,
        activityResult: ActivityResult
    ) {
        if (activityResult.resultCode == 888) {
            deferred.complete(true)
        } else {
            deferred.complete(false)
        }
    }

    /**
     * Forwards the query unchanged and returns whatever fetchProducts yields.
     */
    suspend fun sendRequest(query: ProductQueryBuilder): Result<*> {
        return PurchaseRegistry.fetchProducts(query)
    }

}
