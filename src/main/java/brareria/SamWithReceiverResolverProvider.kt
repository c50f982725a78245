/*
 * Holds an iterable of SamWithReceiverResolver objects and a private cache obtained by calling h()
 * on the given storage manager.
 */
package brareria

import kotlin.reflect.jvm.internal.impl.storage.b_2

import kotlin.reflect.jvm.internal.impl.storage.k

internal class SamWithReceiverResolverProvider(
    storageManager: k,
    private val samWithReceiverResolvers: Iterable<SamWithReceiverResolver>
) : SamWithReceiverResolver {

    /**
     * Keys are Any and values are nullable Boolean.
     */
    private val cache: b_2<Any, Boolean?> = storageManager.h()

}
