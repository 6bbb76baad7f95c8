/*
 * Configures the product grid decoration with an 11 dp gap (the true flag marks the width as dp)
 * in grid orientation, with spacing also applied at the outer edges.
 */
package cn.solvevo.translate.ui.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

/**
 * 商品列表分割线配置
 */
object WelcomeMemberStoreDivider : (DefaultDecoration) -> Unit {

    override fun invoke(divider: DefaultDecoration) {
        divider.setDivider(11, true)
        divider.orientation = DividerOrientation.GRID
        divider.includeVisible = true
    }

}
