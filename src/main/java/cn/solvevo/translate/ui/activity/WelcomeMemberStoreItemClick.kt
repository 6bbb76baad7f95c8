/*
 * Tap handler that gives single selection among products by doing nothing for the selected
 * product, unchecking the recorded index and then checking the tapped row.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData
import com.drake.brv.BindingAdapter

/**
 * 商品条目点击监听
 */
class WelcomeMemberStoreItemClick(private val adapter: BindingAdapter, private val activity: WelcomeMemberActivity) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<MemberData.PayPrice>()
        if (item.selected) {
            return
        }
        // 取消选中原有的商品
        adapter.setChecked(activity.mMemberViewModel.selectedPriceIndex, false)
        // 选中当前商品
        adapter.setChecked(holder.modelPosition, !item.selected)
    }

}
