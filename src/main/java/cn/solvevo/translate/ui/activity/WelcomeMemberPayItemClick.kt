/*
 * Tap handler that gives single selection among payment ways by doing nothing for the selected
 * way, unchecking the recorded index and then checking the tapped row.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData
import com.drake.brv.BindingAdapter

/**
 * 支付方式条目点击监听
 */
class WelcomeMemberPayItemClick(private val adapter: BindingAdapter, private val activity: WelcomeMemberActivity) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<MemberData.PayWay>()
        if (item.selected) {
            return
        }
        // 取消选中原有的支付方式
        adapter.setChecked(activity.mMemberViewModel.selectedPayWayIndex, false)
        // 选中当前支付方式
        adapter.setChecked(holder.modelPosition, !item.selected)
    }

}
