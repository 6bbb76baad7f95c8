/*
 * Layout mapper that returns the given layout for every item.
 */
package cn.solvevo.translate.ui.activity

class MemberPayInterfaceTypeLayout(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
