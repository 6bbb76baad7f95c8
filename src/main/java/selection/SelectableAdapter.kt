/*
 * Contract for an adapter of IT items whose selection is changed, queried and restored by index
 * arrays.
 */
package selection

interface SelectableAdapter<IT : Any, in SL> {
    val itemCount: Int

    fun replaceItems(items: List<IT>, listener: SL? = null)

    fun isSelected(index: Int): Boolean

    fun toggleItems(position: IntArray)

    fun restoreSelection(selection: IntArray)

    fun selectItems(position: IntArray)

    fun selectAll()

    fun deselectItems(position: IntArray)

    fun deselectAll()

    fun invertSelection()
}
