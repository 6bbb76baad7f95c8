/*
 * Checked-state callback for the price list: it stores the position as the view model's selected
 * price, sets that PayPrice's flag, and redraws its card.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData

import com.drake.brv.BindingAdapter

class MemberStoreItemChecked(
    private val adapter: BindingAdapter,
    private val activity: MemberActivity
) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, isChecked: Boolean, isAll: Boolean) {
        val payPrice = adapter.getModel<MemberData.PayPrice>(position)
        activity.mViewModel.selectedPriceIndex = position
        payPrice.selected = isChecked
        adapter.notifyItemChanged(position)
    }
}
