package com.ralbenex.accountservices.interfaces

import android.app.Activity

/**
 * 评论
 */
interface IComment {
    /**
     * 应用内评论
     */
    suspend fun toReview(activity: Activity): Boolean
}
