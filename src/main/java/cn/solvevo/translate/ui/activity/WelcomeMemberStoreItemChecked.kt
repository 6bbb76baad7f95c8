/*
 * Adapter callback for a product's checked change that records the position as the member view
 * model's selected price index, stores the flag on the model and redraws that row.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData
import com.drake.brv.BindingAdapter

/**
 * 商品选中状态变化回调
 */
class WelcomeMemberStoreItemChecked(private val adapter: BindingAdapter, private val activity: WelcomeMemberActivity) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        val item = adapter.getModel<MemberData.PayPrice>(position)
        activity.mMemberViewModel.selectedPriceIndex = position
        item.selected = checked
        adapter.notifyItemChanged(position)
    }

}
