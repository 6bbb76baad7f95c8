/*
 * Keeps payment-method selection single-choice when a row is clicked; clicking the row that is
 * already selected does nothing.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData

import com.drake.brv.BindingAdapter

class MemberPayItemClick(
    private val adapter: BindingAdapter,
    private val activity: MemberActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val payWay = holder.getModel<MemberData.PayWay>()
        if (payWay.selected) {
            return
        }
        val oldPosition = activity.mViewModel.selectedPayWayIndex
        // The old row is unchecked first because the checked callback stores every position it
        // sees, so the clicked row's index is written last.
        adapter.setChecked(oldPosition, false)
        adapter.setChecked(holder.modelPosition, !payWay.selected)
    }
}
