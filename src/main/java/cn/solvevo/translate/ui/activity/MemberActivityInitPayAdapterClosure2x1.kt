package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData

import com.drake.brv.BindingAdapter

class MemberActivityInitPayAdapterClosure2x1(
    private val adapter: BindingAdapter,
    private val activity: MemberActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val payWay = holder.q<MemberData.PayWay>()
        // Tapping the row that is already selected changes nothing, so a choice cannot be
        // unselected this way.
        if (payWay.selected) {
            return
        }
        val oldPosition = activity.viewModel.selectedPayPosition
        // The old row is cleared before the new one is set, so only one pay way stays selected.
        adapter.l1(oldPosition, false)
        adapter.l1(holder.s(), !payWay.selected)
    }
}
