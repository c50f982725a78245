package com.ralbenex.accountservices.logic.viewCtl.usercenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The user header a screen hands to UserInfoViewController: name and uid lines, the three entry
 * texts, and the optional avatar, icon and settings views.
 */
interface UserInfoView {
    fun nicknameView(): TextView
    fun uidView(): TextView
    fun titleView(): TextView
    fun subtitleView(): TextView
    fun badgeView(): TextView
    fun avatarView(): ImageView? = null
    fun iconView(): View? = null
    fun settingsView(): View? = null
    fun isClickDisabled(): Boolean = false
}
