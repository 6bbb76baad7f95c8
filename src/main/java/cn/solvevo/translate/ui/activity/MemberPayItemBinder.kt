/*
 * Binds one payment-method row by showing the PayWay's icon, its name, and a selected or
 * unselected mark taken from its selected flag, which the checked callback sets. The view binding
 * is created once and cached on the holder, so later binds of a recycled holder only cast it back.
 */
package cn.solvevo.translate.ui.activity

import cn.solvevo.translate.R
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.databinding.LayoutItemMemberPayBinding

import com.drake.brv.BindingAdapter

import image.loadImage

object MemberPayItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = if (holder.viewBinding == null) {
            LayoutItemMemberPayBinding.bind(holder.itemView).also { holder.viewBinding = it }
        } else {
            holder.viewBinding as LayoutItemMemberPayBinding
        }
        val data = holder.getModel<MemberData.PayWay>()
        binding.ivPayIcon.loadImage(holder.context, data.image)
        binding.tvPayName.text = data.name
        binding.ivPaySelect.setImageResource(if (data.selected) R.drawable.ic_pay_select else R.drawable.ic_pay_unselect)
    }
}
