/*
 * Makes the price grid's decoration an 11-unit grid divider and also draws the dividers along its
 * outer edges.
 */
package cn.solvevo.translate.ui.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

object MemberStoreDivider : (DefaultDecoration) -> Unit {

    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(11, true)
        decoration.orientation = DividerOrientation.GRID
        decoration.includeVisible = true
    }
}
