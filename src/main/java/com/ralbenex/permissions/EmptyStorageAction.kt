/*
 * Do-nothing function object, usable wherever a storage action is expected.
 */
package com.ralbenex.permissions

object EmptyStorageAction : () -> Unit {
    override fun invoke() = Unit
}
