/*
 * Fills the user-center screen through UserInfoViewController, using an AccountViewModel scoped to
 * this activity. On first resume it hands the controller a UserInfoView that maps each slot to a
 * view in the binding. It also wires the settings button to open SettingActivity.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity

class UserCenterActivity : BaseVBActivity<BgasActivityUseRcenterBinding>() {

    /**
     * Scoped to this activity alone, so it is not the instance held by any other activity.
     */
    private val viewModel: AccountViewModel by viewModels()


    /**
     * Only delegates to the base class; setup happens in onFirstResume instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onFirstResume() {
        // The controller gets both the activity and its view model, and reads target views through
        // the callbacks below rather than the binding directly.
        UserInfoViewController(this, viewModel).bindUserInfoView(object : UserInfoView {
            override fun uidView(): TextView = binding.bgasTvUserTip

            override fun nicknameView(): TextView = binding.bgasTvUserName

            override fun subtitleView(): TextView = binding.bgasTvMemTip

            override fun titleView(): TextView = binding.bgasTvUserMemLevel

            // Returning null means no avatar image is handed to the controller for this layout.
            override fun avatarView(): ImageView? = null

            override fun badgeView(): TextView = binding.bgasBtnOpenMem

        })

        binding.bgasBtnSetting.setOnClickListener { openSettings() }

    }


    /**
     * Uses the Class-based startActivity from the base activity, so no Intent is built here.
     */
    fun openSettings(){
        startActivity(SettingActivity::class.java)

    }

}
