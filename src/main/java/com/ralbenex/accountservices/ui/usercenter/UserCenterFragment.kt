/*
 * Fragment form of the user-center screen, with the same slot-to-view mapping as
 * UserCenterActivity. Its AccountViewModel comes from the host activity's scope, so it is shared
 * with that activity and any other fragment there using activityViewModels. Binding and the
 * settings click listener are set up in onFragmentResumed.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.commonbase.base.frg.BaseVBFragment

class UserCenterFragment : BaseVBFragment<BgasActivityUseRcenterBinding>() {

    private val viewModel: AccountViewModel by activityViewModels()


    override fun onFragmentResumed() {
        // A new controller is built and the listener is reset on every call. requireActivity()
        // throws if the fragment is not attached.
        UserInfoViewController(requireActivity(), viewModel).bindUserInfoView(object : UserInfoView {
            override fun uidView(): TextView = binding.bgasTvUserTip

            override fun nicknameView(): TextView = binding.bgasTvUserName

            override fun subtitleView(): TextView = binding.bgasTvMemTip

            override fun titleView(): TextView = binding.bgasTvUserMemLevel

            override fun avatarView(): ImageView? = null

            override fun badgeView(): TextView = binding.bgasBtnOpenMem

        })

        binding.bgasBtnSetting.setOnClickListener { openSettings() }

    }


    fun openSettings(){
        // Builds an explicit Intent from the host activity, since the fragment calls the standard
        // Intent-based startActivity.
        requireActivity().startActivity(Intent(requireActivity(), SettingActivity::class.java))
    }

}
