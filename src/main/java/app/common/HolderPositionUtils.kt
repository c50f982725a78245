/*
 * Exposes a holder's layoutPosition as a static-callable extension for Java.
 */
package app.common

import com.chad.library.adapter.base.viewholder.BaseViewHolder

object HolderPositionUtils {
    @JvmStatic
    fun BaseViewHolder.layoutPositionOf(): Int {
        return layoutPosition
    }
}
