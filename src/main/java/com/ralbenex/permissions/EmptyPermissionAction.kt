/*
 * Do-nothing function object, usable wherever a permission action is expected.
 */
package com.ralbenex.permissions

object EmptyPermissionAction : () -> Unit {
    override fun invoke() = Unit
}
