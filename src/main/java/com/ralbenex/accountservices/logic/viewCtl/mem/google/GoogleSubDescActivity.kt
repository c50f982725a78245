/*
 * Fills three explanation texts with string resources formatted with the app's display name on the
 * first resume, and wires the back view to finish the activity.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem.google

import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasSubDescriptionGoogleBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils

/**
 * google订阅说明
 */
class GoogleSubDescActivity : BaseVBActivity<BgasSubDescriptionGoogleBinding>() {

    override fun onFirstResume() {
        val name = AppUtils.getAppName()

        // Each of the three resources is formatted with the same app name as its argument.
        binding.bgasTvExplainFirst.text = getString(R.string.bgas_subscribe_explain_text_9, name)
        binding.bgasTvExplainSecond.text = getString(R.string.bgas_subscribe_explain_text_13, name)
        binding.bgasTvExplainThird.text = getString(R.string.bgas_subscribe_explain_text_15, name)

        // The back button just closes the page.
        binding.bgasIvBack.setOnClickListener {
            finish()
        }
    }
}
