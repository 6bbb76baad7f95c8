package cn.solvevo.translate.ui.activity

class MemberActivityInitStoreAdapterInvokeInlinedAddTypeClosure2x1(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int {
        // Every item gets the same layout, whatever the item or position.
        return layout
    }
}
