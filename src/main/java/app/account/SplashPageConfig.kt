/*
 * Holds splash-screen settings: the activity classes to launch, a SplashSubscriptionConfig, flags,
 * and menu, member and sponsor lists. The class-typed setters and setSplashSubscriptionConfig
 * return the same instance for chaining, while the list setters return nothing. Each getter
 * returns the stored value, which is null until set.
 */
package app.account

import androidx.lifecycle.LifecycleOwner
import com.ralbenex.accountservices.SplashSubscriptionConfig
import splash.DefaultSplashPresenter
import splash.SplashPresenter

class SplashPageConfig {
    private var activity: Class<*>? = null
    private var memActivity: Class<*>? = null
    private var uninstallMenuDiscountMemActivity: Class<*>? = null
    var splashSubscriptionConfig: SplashSubscriptionConfig? = null
        private set
    var discountEnabled = false
        private set
    private var sponsorList: List<*>? = null
    private var memberList: List<*>? = null
    private var menuList: List<*>? = null
    /**
     * Both flags are public, mutable and true by default.
     */
    var launchEnabled = true
    var isTipEnabled = true

    fun createPresenter(lifecycleOwner: LifecycleOwner?): SplashPresenter? {
        createDefaultPresenter()
        return null
    }

    fun createDefaultPresenter(): DefaultSplashPresenter? {
        return null
    }

    fun getActivity(): Class<*>? {
        return activity
    }

    fun getMenuList(): List<*>? {
        return menuList
    }

    fun getMemActivity(): Class<*>? {
        return memActivity
    }

    fun getUninstallMenuDiscountMemActivity(): Class<*>? {
        return uninstallMenuDiscountMemActivity
    }



    /**
     * The activity setters take only non-null classes, so once set, an activity cannot be cleared
     * back to null through them.
     */
    fun setActivity(activity: Class<*>): SplashPageConfig {
        this.activity = activity
        return this
    }

    fun setSplashSubscriptionConfig(config: SplashSubscriptionConfig): SplashPageConfig {
        splashSubscriptionConfig = config
        return this
    }

    /**
     * Accepts null, which clears the list; unlike the class setters it does not return this, so it
     * cannot be chained.
     */
    fun setMenuList(menuList: List<*>?) {
        this.menuList = menuList
    }

    fun setMemActivity(memActivity: Class<*>): SplashPageConfig {
        this.memActivity = memActivity
        return this
    }

    fun setMemberList(memberList: List<*>?) {
        this.memberList = memberList
    }

    fun setSponsorList(sponsorList: List<*>?) {
        this.sponsorList = sponsorList
    }

    fun setUninstallMenuDiscountMemActivity(uninstallMenuDiscountMemActivity: Class<*>): SplashPageConfig {
        this.uninstallMenuDiscountMemActivity = uninstallMenuDiscountMemActivity
        return this
    }
}
