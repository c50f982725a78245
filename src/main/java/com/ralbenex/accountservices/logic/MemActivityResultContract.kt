/*
 * Contract that launches the member page built by Mem and hands back the raw result code.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * 会员请求的协议
 */
class MemActivityResultContract : ActivityResultContract<Unit, Int?>() {
    /**
     * Must be assigned before launch, since createIntent reads it.
     */
    lateinit var mem: Mem

    override fun parseResult(resultCode: Int, intent: Intent?): Int? = resultCode
    override fun createIntent(context: Context, input: Unit): Intent =
        mem.createMemIntent(context)
}
