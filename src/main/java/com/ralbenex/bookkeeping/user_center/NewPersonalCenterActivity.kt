package com.ralbenex.bookkeeping.user_center

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.AccountNavigator
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewBinder
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.bookkeeping.R
import com.ralbenex.bookkeeping.activity.AboutActivity
import com.ralbenex.bookkeeping.activity.ContactActivity
import com.ralbenex.bookkeeping.databinding.ActivityNewPersonalCenterBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import kotlinx.coroutines.launch
import app.account.AppMarketHelper

/**
 * Personal center screen. It shows login and membership state and links to contact, about, the app
 * market and the account page.
 */
class NewPersonalCenterActivity: BaseVBActivity<ActivityNewPersonalCenterBinding>() {

    private val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // Status bar color matches the start color of this screen's gradient, and dark icons
            // are requested.
            statusbar.StatusBarHelper.with(this).color(R.color.personal_center_gradient_start_color).fitSystemWindows(true).darkIcons(true).commit();
    }

    override fun onFirstResume() {
        UserInfoViewController(this, accountViewModel).bindUserInfoView(object: UserInfoViewBinder{
            override fun userNameView(): TextView = binding.bgasTvUserName

            override fun memberLevelView(): TextView = binding.bgasTvUserMemLevel

            override fun openMemberView(): TextView? = binding.bgasBtnOpenMem

            override fun userTipView(): TextView = binding.bgasTvUserTip

            override fun memberTipView(): TextView = binding.bgasTvMemTip

            // Null means no avatar view is bound on this screen.
            override fun userImageView(): ImageView? = null

            override fun loginContainer(): ConstraintLayout = binding.bgasClLogin

            override fun memberContainer(): ConstraintLayout = binding.bgasClMember

        })

        binding.contactView.setOnClickListener {
            intent = Intent(this, ContactActivity::class.java)
            startActivity(intent)
        }

        binding.aboutView.setOnClickListener {
            intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }

        // Goes through the same handling as the system back action.
        binding.backView.setOnClickListener { onBackPressed() }
        binding.appMarketView.setOnClickListener {
            // The coroutine runs in lifecycleScope, so it is cancelled when this activity is
            // destroyed.
            lifecycleScope.launch {
                AppMarketHelper.openAppMarket(this@NewPersonalCenterActivity)
            }
        }
        // Account handling is left to AccountNavigator, not done in this activity.
        binding.accountView.setOnClickListener { AccountNavigator.open(this@NewPersonalCenterActivity) }
    }

}
