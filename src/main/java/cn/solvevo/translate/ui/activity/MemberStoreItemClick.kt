/*
 * Keeps price selection single-choice on click, then has the activity refresh the sale price;
 * clicking the card that is already selected does nothing.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.data.MemberData

import com.drake.brv.BindingAdapter

class MemberStoreItemClick(
    private val adapter: BindingAdapter,
    private val activity: MemberActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val payPrice = holder.getModel<MemberData.PayPrice>()
        if (payPrice.selected) {
            return
        }
        val oldPosition = activity.mViewModel.selectedPriceIndex
        // The old card is unchecked first so the checked callback writes the clicked position
        // last.
        adapter.setChecked(oldPosition, false)
        adapter.setChecked(holder.modelPosition, !payPrice.selected)
        activity.refreshSalePrice()
    }
}
