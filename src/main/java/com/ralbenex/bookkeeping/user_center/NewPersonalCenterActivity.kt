/*
 * Personal center screen. It sets up a light status bar, then on first resume lets
 * UserInfoViewController fill the user header views from AccountViewModel. It also wires the menu
 * rows to the contact, about, app market, account and back actions. The view model is created
 * lazily through viewModels and is scoped to this activity.
 */
package com.ralbenex.bookkeeping.user_center

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.AccountNavigator
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.bookkeeping.R
import com.ralbenex.bookkeeping.activity.AboutActivity
import com.ralbenex.bookkeeping.activity.ContactActivity
import com.ralbenex.bookkeeping.databinding.ActivityNewPersonalCenterBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import kotlinx.coroutines.launch
import app.account.AppMarketHelper

class NewPersonalCenterActivity: BaseVBActivity<ActivityNewPersonalCenterBinding>() {

    private val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is configured after super.onCreate, with dark icons over the gradient
        // start color and content fitted to the system windows.
        super.onCreate(savedInstanceState)
            com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(app.R.color.personal_center_gradient_start_color).fitsSystemWindows(true).statusBarDarkFont(true).init()
    }

    /**
     * Binding happens here rather than in onCreate. No avatar view is provided, so the controller
     * gets null for it.
     */
    override fun onFirstResume() {
        UserInfoViewController(this, accountViewModel).bindUserInfoView(object: UserInfoView{
            override fun nicknameView(): TextView = binding.bgasTvUserName

            override fun uidView(): TextView = binding.bgasTvUserTip

            override fun titleView(): TextView = binding.bgasTvUserMemLevel

            override fun subtitleView(): TextView = binding.bgasTvMemTip

            override fun badgeView(): TextView = binding.bgasBtnOpenMem

            override fun avatarView(): ImageView? = null

        })

        binding.contactView.setOnClickListener {
            intent = Intent(this, ContactActivity::class.java)
            startActivity(intent)
        }

        binding.aboutView.setOnClickListener {
            intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }

        binding.backView.setOnClickListener { onBackPressed() }
        binding.appMarketView.setOnClickListener {
            // Launched in lifecycleScope so the call is cancelled if the activity is destroyed
            // before it completes.
            lifecycleScope.launch {
                AppMarketHelper.openAppMarket(this@NewPersonalCenterActivity)
            }
        }
        binding.accountView.setOnClickListener { AccountNavigator.open(this@NewPersonalCenterActivity) }
    }

}
