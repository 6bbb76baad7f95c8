/*
 * Checked-state callback for the payment list: it stores the position as the view model's selected
 * pay way, sets the PayWay's flag, and redraws that row.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData

import com.drake.brv.BindingAdapter

class MemberPayItemChecked(
    private val adapter: BindingAdapter,
    private val activity: MemberActivity
) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, isChecked: Boolean, isAll: Boolean) {
        val payWay = adapter.getModel<MemberData.PayWay>(position)
        activity.mViewModel.selectedPayWayIndex = position
        payWay.selected = isChecked
        adapter.notifyItemChanged(position)
    }
}
