package cn.solvevo.translate.ui.activity

/**
 * 固定返回条目布局
 */
class WelcomeMemberStoreInterfaceTypeLayout(private val layout: Int) : (Any, Int) -> Int {

    /**
     * Always returns the layout given at construction; item and position are unused.
     */
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }

}
