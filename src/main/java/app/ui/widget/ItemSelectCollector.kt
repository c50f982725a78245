/*
 * Maps each emitted list index to the item at that index and passes it to onItemSelected, ignoring
 * out-of-range indices.
 */
package app.ui.widget

import kotlinx.coroutines.flow.FlowCollector

class ItemSelectCollector<T>(
    val items: List<T>,
    val onItemSelected: (T) -> Unit,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val newIndex = value
        if (newIndex in items.indices) {
            onItemSelected(items[newIndex])
        }
    }
}
