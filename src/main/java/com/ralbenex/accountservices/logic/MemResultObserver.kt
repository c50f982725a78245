/*
 * Lifecycle observer that unregisters a member-page launcher when its owner is destroyed before
 * any result arrives. It then detaches itself. The flag and launcher live in shared Ref holders,
 * so the code that registers the launcher can update them after this observer is attached.
 */
package com.ralbenex.accountservices.logic

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * 会员结果观察者
 */
class MemResultObserver() : DefaultLifecycleObserver {
    /**
     * Both references must be set before the owner reaches onDestroy, or the lateinit access
     * throws.
     */
    lateinit var resultReceived: Ref.BooleanRef
    lateinit var launcherRef: Ref.ObjectRef<ActivityResultLauncher<*>?>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A result that has already arrived means the launcher was dealt with elsewhere, so it is
        // left alone.
        if (!resultReceived.element) {
            launcherRef.element?.unregister()
        }

        owner.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
