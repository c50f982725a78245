/*
 * Adapter base that keeps a single selected position and refreshes both the new and the previous
 * selected rows when it changes. A click first goes to itemClickInterceptor; if that does not
 * consume it, the click updates the selection and then reaches the base adapter's click handling.
 * Clicking the row that is already selected deselects it when isAllowDeselect is set, and
 * reselects it when isAllowSelectAny, isAllowFirstItem at position 0, or selectableIndexes allows;
 * otherwise the click is swallowed.
 */
package com.ralbenex.commonbase.recyclerview

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 支持单选逻辑的 RecyclerView Adapter 基类。
 */
abstract class RadioBaseQuickAdapter<T, VH : BaseViewHolder>(
    layoutId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutId, data) {

    /** 是否允许取消选择（点击选中项时变为 -1），默认 false（不可取消）。 */
    var isAllowDeselect: Boolean = false

    /** 是否允许重复选中当前选中项（任意位置），默认 false。 */
    var isAllowSelectAny: Boolean = false

    /** 允许重复选中的下标集合，null 代表没有。 */
    var selectableIndexes: IntArray? = null

    /**
     * 是否允许重复选中第一个位置（position==0）。
     * 默认 false。
     */
    var isAllowFirstItem: Boolean = false

    /**
     * 可选的点击拦截器，不是 abstract。
     * 返回 true 表示已处理点击，不再继续默认逻辑（如 onItemClick 回调）。
     */
    var itemClickInterceptor: ((View, Int) -> Boolean)? = null

    /** 当前选中下标，默认 -1（未选中）。 */
    var selectedPosition: Int = -1

    private var lastPosition: Int = -1

    /**
     * 若要局部刷新逻辑可返回 true，并在 convert 中读取 payloads。
     * 默认 false：使用 notifyItemChanged(index) 进行整项刷新。
     */
    open fun usePayloadRefresh(): Boolean = false

    val selectedItem: T?
        get() {
            val c = itemCount
            // The range check keeps -1 or an index left over after the data shrank away from
            // getItem; with 3 items, position 3 gives null.
            return if (selectedPosition in 0..<c) getItem(selectedPosition) else null
        }

    val selectedIndex: Int
        get() = selectedPosition

    /** 判断是否为选中下标。 */
    fun isSelected(position: Int): Boolean = selectedPosition == position

    /** 外部可直接设置选中下标（不会触发 UI 刷新）。 */
    fun setCurrentIndex(pos: Int) {
        selectedPosition = pos
    }

    /**
     * 设置选中位置并刷新 UI。
     * 注意：位置合法性检查仅用于避免越界；是否"允许选中第0" 由点击流程是否调用它来决定。
     */
    open fun selectPosition(pos: Int) {
        val lastSelectPosition = selectedPosition
        this.selectedPosition = pos
        try {
            val c = itemCount
            if (selectedPosition in 0..<c) {
                recyclerView.post {
                    // The empty-string payload makes the change partial, so convert gets payloads
                    // only when usePayloadRefresh returns true.
                    if (usePayloadRefresh()) {
                        this.notifyItemChanged(selectedPosition, "")
                    } else {
                        this.notifyItemChanged(selectedPosition)
                    }
                }
            }

            // The previous index was saved in a local before being overwritten, so the old row is
            // redrawn as unselected; -1 fails the range check and is skipped.
            if (lastSelectPosition in 0..<itemCount) {
                recyclerView.post {
                    if (usePayloadRefresh()) {
                        this.notifyItemChanged(lastSelectPosition, "")
                    } else {
                        this.notifyItemChanged(lastSelectPosition)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        //  1. 优先执行拦截器
        if (itemClickInterceptor?.invoke(v, position) == true) {
            return
        }

        //  2. 选中逻辑
        if (selectedPosition == position) {
            if (isAllowDeselect) {
                // With -1 as the new selection, only the previous row gets refreshed, since -1 is
                // out of range.
                selectPosition(-1)
            } else if (isAllowSelectAny || (isAllowFirstItem && position == 0) || (selectableIndexes?.contains(
                    position
                ) == true)
            ) {
                selectPosition(position)
            } else {
                // Returning here skips super.setOnItemClick, so no item click listener fires for
                // this click.
                return
            }
        } else {
            selectPosition(position)
        }

        //  3. 继续默认点击回调
        super.setOnItemClick(v, position)
    }
}
