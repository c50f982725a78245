/*
 * A callback that accepts a nullable string and does nothing.
 */
package com.ralbenex.bookkeeping.activity

object EmptyStringConsumer : Function1<String?, Unit> {
    override fun invoke(text: String?) {
    }
}
