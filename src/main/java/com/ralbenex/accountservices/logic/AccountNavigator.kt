/*
 * Routes an account entry tap. Login state is read through AccountStatus.isLoggedIn on each call,
 * so the target always follows the current state.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import com.ralbenex.accountservices.ui.usercenter.UserCenterActivity

/**
 * 账号页入口：已登录打开用户中心，未登录打开登录页
 */
object AccountNavigator {
    fun open(context: Context) {
        if (AccountStatus.isLoggedIn(context)) {
            context.startActivity(Intent(context, UserCenterActivity::class.java))
        } else {
            AccountStatus.openLogin(context)
        }
    }
}
