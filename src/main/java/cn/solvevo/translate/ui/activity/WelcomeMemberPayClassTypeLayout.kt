/*
 * Returns the same constructor-supplied layout for every item and position, ignoring both
 * arguments.
 */
package cn.solvevo.translate.ui.activity

/**
 * 固定返回条目布局
 */
class WelcomeMemberPayClassTypeLayout(private val layout: Int) : (Any, Int) -> Int {

    override fun invoke(item: Any, position: Int): Int {
        return layout
    }

}
