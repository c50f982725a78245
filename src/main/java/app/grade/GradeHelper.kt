/*
 * Decides whether to show an in-app rating dialog, and shows it at most once for each time it is
 * enabled. A caller parses remote JSON with initRemoteIsShowGrade and can test the result with
 * shouldShowGrade, which runs a random first level and then install-age, entry-count or last-click
 * rules. It then passes the bean to startGradeDialogTask, which runs goGrade after timeOn seconds
 * on the main-thread scope, and onFunctionCalled can run goGrade earlier at a set call count.
 * goGrade checks the top activity and either shows the dialog or, on Android Q and later, waits
 * through ActivityDestroyCallbacks for a blocked activity to be destroyed and then retries. The
 * shared fields enabled, job, packageNames and goodReputation link these steps, and showDialog
 * clears enabled so later triggers stop.
 */
package app.grade

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.account.AppConfigHolder
import app.config.AppConfig2
import app.log.Logger
import com.ralbenex.accountservices.grade.BaseGradeDialog
import com.ralbenex.accountservices.grade.GoodReputationBean
import com.ralbenex.accountservices.grade.GradeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

object GradeHelper{

    /** MainActivity reaches the helper as `GradeHelper.instance`. */
    val instance: GradeHelper get() = this

    /**
     * 外部可注册的回调
     */
    var dialogCallback: (()->Unit)? = null

    /**
     * Holds the pending delayed goGrade launched by startGradeDialogTask. It is cancelled and
     * cleared when a new task starts or when onFunctionCalled fires first, so at most one delayed
     * attempt is pending.
     */
    private var job: Job? = null
    /**
     * Counts onFunctionCalled calls for the life of the process. startGradeDialogTask never resets
     * it, so the functionStartNum match is against all calls so far.
     */
    private var callCount = 0

    //当前使用的好评配置
    private var goodReputation = GoodReputationBean()

    //控制是否还可以展示好评弹窗
    private var enabled = true

    //自定义弹窗函数，返回null时使用默认好评弹窗
    private var dialogFactory: ((Activity) -> BaseGradeDialog?)? = null

    /**
     * Holds package-name prefixes taken from the manifest's activities, and is refilled on each
     * enabled startGradeDialogTask. goGrade shows the dialog only when the top activity's package
     * starts with one of them.
     */
    private val packageNames: MutableList<String> = arrayListOf()

    private const val TAG = "GradeHelper"

    /**
     * Supplies canShowGradeDialog, newUserCount, hasLastClickTime, lastClickNextTime and
     * lastClickEnterCount, which the checks below read.
     */
    private val channelInfo = ChannelInfo()

    /**
     * Activity classes the dialog must not appear over directly. Together with
     * gradeConfig.dialogActivity, they make goGrade wait for their destruction on Q and later.
     */
    private val memActivities: MutableList<Class<*>> = arrayListOf()

    /**
     * Uses the Main dispatcher, so the delayed goGrade and the destroy retries run on the UI
     * thread. SupervisorJob keeps one failing launch from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    /**
     * 第一层判断标准
     */
    fun checkFirstLevel(bean: GoodReputationBean):Boolean{
        // Gives a uniform integer from 0 to 99. With random < probability, a probability of 100
        // always passes, 0 never does, and 30 passes about 30% of the time.
        val random = (Math.random() * 100).toInt()
        if (AppConfigHolder.getInstance().isDebug()){
            Logger.e(TAG, "Perform first-level good review judgment open：${bean.open}  isCanShowGradeDialog:${channelInfo.canShowGradeDialog}  probability:${bean.probability} random:${random}")
        }
        // All three must hold: the remote switch, the per-version permission flag and the random
        // draw.
        val isHasPermission = bean.open && channelInfo.canShowGradeDialog  && random < bean.probability

        return isHasPermission
    }

    /**
     * 是否为新用户
     */
    fun isNewUser():Boolean{
        // A user counts as new only while newUserCount is exactly zero.
        return channelInfo.newUserCount == 0
    }

    //获取活动包名
    private fun getActivityPackageNames(context: Context): List<String> {
        // Any package-manager failure yields an empty list, after which goGrade finds no matching
        // prefix and returns without showing the dialog.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            val activities = packageInfo.activities
            return if (activities != null) {
                // Adds one entry per declared activity, so the list may repeat the same package;
                // duplicates only cost extra prefix checks.
                activities.map {
                    it.packageName
                }
            } else {
                listOf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf()
    }

    /**
     * 解析远程好评弹窗配置，解析失败时返回默认配置
     */
    fun initRemoteIsShowGrade(remoteConfig: String?): GoodReputationBean {
        if (AppConfigHolder.getInstance().isDebug()){
            Logger.d(TAG, "initRemoteIsShowGrade: 好评弹窗远程配置：${remoteConfig}")
        }
        val bean = GoodReputationBean()
        // A null or empty config skips parsing and returns the bean's own defaults.
        if (!remoteConfig.isNullOrEmpty()) {
            try {
                // Expects the settings under data.default; if either object is missing, an
                // exception is thrown and the catch returns the untouched defaults.
                val jsonObject = JSONObject(remoteConfig).getJSONObject("data").getJSONObject("default")
                // Fields are read in order, so a missing or mistyped key stops parsing there:
                // earlier fields keep their parsed values and later ones keep their defaults. The
                // fallbacks 100, 2 and 50 apply only when the key exists but its text is not a
                // number. toBoolean yields true only for "true", in any case.
                bean.open = jsonObject.getString("open").toBoolean()
                bean.probability = jsonObject.getString("probability").toIntOrNull() ?: 100
                bean.functionStartNum = jsonObject.getString("functionStartNum").toIntOrNull() ?: 2
                bean.timeOn = jsonObject.getString("timeOn").toLongOrNull() ?: 50L
                bean.popUpTiming = jsonObject.getBoolean("popUpTiming")
                bean.popUpTimingPlan = jsonObject.getString("popUpTimingPlan")
                bean.popUpTimingCount = jsonObject.getInt("popUpTimingCount")
                bean.thatLaterClicks = jsonObject.getBoolean("thatLaterClicks")
                bean.thatLaterClicksPlan = jsonObject.getString("thatLaterClicksPlan")
                bean.thatLaterClicksCount = jsonObject.getInt("thatLaterClicksCount")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bean
    }

    //根据间隔时间
    fun isEnoughDaysPassed(firstInstallTime: Long, currentInstallTime: Long, daysThreshold: Int): Boolean {
        // Compares calendar days, not elapsed hours: both times are truncated to midnight of their
        // day before being divided by the day length. Installing at 23:00 on one day and checking
        // at 01:00 two days later gives a difference of 2, so a threshold of 2 passes after only
        // 26 hours.
        val firstInstallCalendar = Calendar.getInstance()
        firstInstallCalendar.timeInMillis = firstInstallTime

        val currentInstallCalendar = Calendar.getInstance()
        currentInstallCalendar.timeInMillis = currentInstallTime

        // 将时间设置为一天的开始
        firstInstallCalendar.set(Calendar.HOUR_OF_DAY, 0)
        firstInstallCalendar.set(Calendar.MINUTE, 0)
        firstInstallCalendar.set(Calendar.SECOND, 0)
        firstInstallCalendar.set(Calendar.MILLISECOND, 0)

        currentInstallCalendar.set(Calendar.HOUR_OF_DAY, 0)
        currentInstallCalendar.set(Calendar.MINUTE, 0)
        currentInstallCalendar.set(Calendar.SECOND, 0)
        currentInstallCalendar.set(Calendar.MILLISECOND, 0)

        // firstInstallTime所在的天序号
        val firstDay = firstInstallCalendar.timeInMillis / (24 * 60 * 60 * 1000)
        Logger.e(TAG, " ${firstDay}   ${(currentInstallCalendar.timeInMillis /(24 * 60 * 60 * 1000))}")
        // A threshold of 0 passes on the same calendar day.
        return currentInstallCalendar.timeInMillis / (24 * 60 * 60 * 1000) - firstInstallCalendar.timeInMillis / (24 * 60 * 60 * 1000) >= daysThreshold
    }

    /**
     * 第二层判断标准
     */
    fun checkSecondLevel(bean: GoodReputationBean):Boolean{
        if (AppConfigHolder.getInstance().isDebug()){
            Logger.e(TAG,"Perform second-level good review judgment: ${bean.popUpTiming}  ${bean.thatLaterClicks}")
        }
        //是否开启了新用户选项
        if(bean.popUpTiming){

            if (AppConfigHolder.getInstance().isDebug()){
                Logger.e(TAG,"New user switch has been activated")
            }

            //是否是新用户
            if(isNewUser()){

                if (AppConfigHolder.getInstance().isDebug()){
                    Logger.e(TAG,"Meet the requirements for new users")
                }

                //方案判断
                val result = when(bean.popUpTimingPlan){
                    "plan1" ->{
                        //按照天数

                        val currentInstallTime =
                            Utils.getApp().packageManager.getPackageInfo(AppUtils.getAppPackageName(), 0).firstInstallTime
                        if (AppConfigHolder.getInstance().isDebug()){
                            Logger.e(TAG,"current plan is day, currentInstall Time: ${currentInstallTime} config:${bean.popUpTimingCount}")
                        }

                        // The threshold is popUpTimingCount - 1, so a count of 3 passes on the
                        // third calendar day, counting the install day as day one (a difference of
                        // 2).
                        isEnoughDaysPassed(
                            currentInstallTime,
                            System.currentTimeMillis(),
                            bean.popUpTimingCount -1
                        )
                    }
                    "plan2" ->{
                        //按照次数
                        if (AppConfigHolder.getInstance().isDebug()){
                            Logger.e(TAG,"current plan is count, current enter app count: ${AppConfig2.enterCount} config:${bean.popUpTimingCount}")
                        }
                        // The entry count must reach the setting: with popUpTimingCount 3, the
                        // third entry passes.
                        AppConfig2.enterCount >= bean.popUpTimingCount
                    }
                    else ->{
                        true
                    }
                }
                if (AppConfigHolder.getInstance().isDebug()){
                    Logger.e(TAG,"result : ${result}")
                }
                return result

            }else{
                if (AppConfigHolder.getInstance().isDebug()){
                    Logger.e(TAG,"Not meeting the requirements for new users")
                }

            }
        }

        //查看间隔时间,是否点击后续做

        if(bean.thatLaterClicks){

            if (AppConfigHolder.getInstance().isDebug()){
                Logger.e(TAG,"Talk about it later. has been activated.")
            }

            // Without a recorded later click this rule does not block, and the method ends with
            // true.
            if(channelInfo.hasLastClickTime){

                if (AppConfigHolder.getInstance().isDebug()){
                    Logger.e(TAG,"Let's talk about it after the last click.")
                }
                //方案判断

                val result = when(bean.thatLaterClicksPlan){
                    "plan1" ->{
                        //按照天数
                        Logger.e(TAG,"current plan is day, lastClickNextTime Time ${channelInfo.lastClickNextTime} config:${bean.thatLaterClicksCount}")
                        // The threshold is thatLaterClicksCount + 1, so a count of 2 needs a
                        // difference of 3 calendar days after lastClickNextTime.
                        isEnoughDaysPassed(
                            channelInfo.lastClickNextTime,
                            System.currentTimeMillis(),

                            bean.thatLaterClicksCount + 1
                        )

                    }
                    "plan2" ->{
                        //按照次数
                        val entryCount = AppConfig2.enterCount

                        val clickEnterCount = channelInfo.lastClickEnterCount
                        if (AppConfigHolder.getInstance().isDebug()){
                            Logger.e(TAG,"current plan is count, current enter app count:${entryCount} - ${clickEnterCount} config:${bean.thatLaterClicksCount}")
                        }
                        // Needs strictly more entries than the setting since the click. With 10
                        // entries now, 6 at the click and a count of 3, 4 > 3 passes; a count of 4
                        // would not.
                        entryCount - clickEnterCount > bean.thatLaterClicksCount
                    }
                    else ->{
                        true
                    }
                }
                if (AppConfigHolder.getInstance().isDebug()){
                    Logger.e(TAG,"result : ${result}")
                }
                return result
            }else{
                if (AppConfigHolder.getInstance().isDebug()){
                    Logger.e(TAG,"Not meeting")
                }
            }
        }

        // Reached when neither option is on or neither applies, so the second level allows the
        // dialog by default.
        return true
    }

    /**
     * Returns true only when both levels pass. The second level, with its package-manager lookup,
     * runs only after the first passes.
     */
    fun shouldShowGrade(bean: GoodReputationBean):Boolean{
        if (AppConfigHolder.getInstance().isDebug()){
            Logger.e(TAG, "Perform auto good review judgment")
        }
        //第一层判断
        val ft = checkFirstLevel(bean)
        if (AppConfigHolder.getInstance().isDebug()){
            Logger.e(TAG, "Meet the first level prerequisite： $ft")
        }
        if(ft){
            val st = checkSecondLevel(bean)
            if (AppConfigHolder.getInstance().isDebug()){
                Logger.e(TAG, "Meet the second level prerequisite: $st")
            }
            if(st){
                return true
            }else{
                return false
            }
        }else{
            return false
        }
    }


    /**
     * goGrade registers this while a blocked activity is on top. It ignores other activities'
     * destruction. On the first matching one it unregisters itself, so it fires once, then retries
     * goGrade after 200 ms on the main scope if the dialog has not been shown meanwhile.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    class ActivityDestroyCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }


        override fun onActivityDestroyed(activity: Activity) {
            if(activity.javaClass != AppConfigHolder.getInstance().gradeConfig.dialogActivity && !memActivities.contains(activity.javaClass)){
                return
            }
            Logger.d(TAG,"blacklist activity destroy, delayed 200ms show dialog")
            activity.application.unregisterActivityLifecycleCallbacks(this)
            scope.launch{
                // goGrade reads the top activity again after the delay, so if another blocked
                // activity is now on top, a new callback is registered.
                delay(200)
                // showDialog clears enabled, so a dialog already shown by another path stops this
                // retry.
                if (enabled) {
                    goGrade()
                }
            }

        }

    }

    /**
     * Checks the current top activity each time it runs. Any exception is printed and swallowed
     * and leaves enabled unchanged, so a later trigger can try again.
     */
    private fun goGrade(){
        if (AppConfigHolder.getInstance().isDebug()){
            Logger.d(TAG, "goGrade: ---${packageNames.joinToString{it} }")
        }
        try {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity == null) {
                return
            } else {
                Logger.d(TAG,"current activity packageName: ${topActivity.packageName}")
                var isMineActivity = false
                for (name in packageNames) {
                    // Prefix match: a package equal to or extending one of the stored names counts
                    // as this app's.
                    if (topActivity.packageName.startsWith(name)) {
                        isMineActivity = true
                        break
                    }
                }
                Logger.d(TAG,"topAc: isDestroyed->${topActivity.isDestroyed}  isFinishing->${topActivity.isFinishing}  isMineActivity->${isMineActivity}")
                // A destroyed or finishing activity, or one outside the stored packages, drops
                // this attempt with no retry scheduled.
                if(topActivity.isDestroyed || topActivity.isFinishing || !isMineActivity){
                    Logger.d(TAG," return show dialog")
                    return
                }
                // Blocked activities: on Q and later the dialog waits for their destruction; below
                // Q the check falls through and the dialog shows over them.
                if(memActivities.contains(topActivity.javaClass) || topActivity.javaClass == AppConfigHolder.getInstance().gradeConfig.dialogActivity){
                    Logger.d(TAG, "current activity is Mem Activity, wait activity destroy before show dialog delayed 200ms")
                    // 低版本直接弹窗，高版本等待该页面销毁后再弹窗
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Each such pass registers a new callback instance, and each instance
                        // removes itself after its first matching destroy.
                        topActivity.application.registerActivityLifecycleCallbacks(ActivityDestroyCallbacks())
                        return
                    }
                }

                // Posted to the activity's UI thread, so the dialog is built there whichever
                // thread reached goGrade.
                topActivity.runOnUiThread{
                    showDialog(topActivity)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showDialog(activity: Activity){
        //弹窗成功显示后关闭控制
        Logger.d(TAG,"show dialog success")
        // Cleared before the dialog is built, so onFunctionCalled and pending destroy callbacks
        // stop even if showing then throws.
        enabled = false
        // A null factory, or a factory returning null, falls back to GradeDialog.
        val dialog = dialogFactory?.invoke(activity) ?: GradeDialog(activity)
        dialog.show()
    }

    fun startGradeDialogTask(mContext: Context,bean:GoodReputationBean){

        if (AppConfigHolder.getInstance().isDebug()){
            Logger.d(TAG, "startGradeDialogTask: goodReputationBean:${bean}")
        }
        // Stored before any check, so onFunctionCalled reads this bean's functionStartNum.
        goodReputation = bean
        //取消上一次的延时任务
        if(job != null){
            job?.cancel()
            job = null
        }

        //当前版本是否展示过弹窗了
        if(channelInfo.canShowGradeDialog){
            enabled = true
            packageNames.clear()
            packageNames.addAll(getActivityPackageNames(mContext))
            //延时后尝试弹窗
            if(goodReputation.timeOn >= 0){
                job = scope.launch {
                    // timeOn is in seconds: 50 waits 50 000 ms. A value of 0 still goes through
                    // the scope, while a negative value runs goGrade at once on the caller's
                    // thread.
                    delay(goodReputation.timeOn * 1000)
                    if (AppConfigHolder.getInstance().isDebug()){
                        Logger.d(TAG, "startGradeDialogTask: 延时结束")
                    }
                    goGrade()
                }
            }else{
                goGrade()
            }
        }else{
            enabled = false
        }

    }



    /**
     * 外部调用每次调用函数后，调用该函数触发自动弹窗逻辑。
     */
    fun onFunctionCalled(){
        // Increments even while disabled, so the count keeps advancing across tasks.
        callCount ++
        if(enabled){
            // Uses equality, not >=: with functionStartNum 2 only the second call triggers, and a
            // count already past the setting never fires again.
            if(callCount == goodReputation.functionStartNum){
                 if(channelInfo.canShowGradeDialog){
                    // Cancels the delayed attempt, so the timer does not start a second goGrade.
                    job?.cancel()
                    job = null
                    goGrade()
                }
            }
        }
    }

}
