/*
 * Makes the payment-method list's decoration a grid with 60-unit dividers, using the library's
 * true flag.
 */
package cn.solvevo.translate.ui.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

object MemberPayDivider : (DefaultDecoration) -> Unit {

    override fun invoke(decoration: DefaultDecoration) {
        decoration.orientation = DividerOrientation.GRID
        decoration.setDivider(60, true)
    }
}
