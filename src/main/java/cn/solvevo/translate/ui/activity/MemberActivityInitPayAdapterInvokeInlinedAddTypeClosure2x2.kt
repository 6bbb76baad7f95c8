package cn.solvevo.translate.ui.activity

class MemberActivityInitPayAdapterInvokeInlinedAddTypeClosure2x2(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int {
        // Every item gets the same layout, whatever the item or position.
        return layout
    }
}
