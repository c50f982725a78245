/*
 * Builds the Intent that opens the bind-phone activity set in AppConfigHolder, through one lazily
 * created shared instance.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import app.account.AppConfigHolder

class BindPhoneIntentHelper {

    companion object {

        private var instance: BindPhoneIntentHelper? = null

        /**
         * Checks again inside the class lock, so concurrent first calls still create only one
         * instance.
         */
        fun getInstance(): BindPhoneIntentHelper {
            if (instance == null) {
                synchronized(BindPhoneIntentHelper::class.java) {
                    if (instance == null) {
                        instance = BindPhoneIntentHelper()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Throws NullPointerException when no bind-phone activity is configured. Otherwise the flag
     * goes into the isBindAndLogin extra for that activity to read.
     */
    fun createIntent(context: Context,isBindAndLogin : Boolean): Intent {
        val activity = AppConfigHolder.getInstance().activityConfig.bindPhoneActivity
            ?: throw NullPointerException("BindPhoneActivity is null, please set BindPhoneActivity first ")

        return Intent(context, activity)
            .putExtra("isBindAndLogin", isBindAndLogin)
    }

}
