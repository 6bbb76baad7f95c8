/*
 * Binds one payment-way row by showing the way's icon, its name and a check image that reflects
 * its selected flag, so a redraw after a selection change updates the mark.
 */
package cn.solvevo.translate.ui.activity

import android.view.View
import cn.solvevo.translate.R
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.databinding.LayoutItemMemberPayBinding
import com.drake.brv.BindingAdapter
import image.loadImage

object WelcomeMemberPayItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The generated bind method is looked up by reflection only on the first bind of a view;
        // the result is cached in holder.viewBinding so later rebinds reuse it.
        val binding = if (holder.viewBinding == null) (LayoutItemMemberPayBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView) as LayoutItemMemberPayBinding).apply { holder.viewBinding = this } else holder.viewBinding as LayoutItemMemberPayBinding
        val item = holder.getModel<MemberData.PayWay>()
        binding.ivPayIcon.loadImage(holder.context, item.image)
        binding.tvPayName.text = item.name
        binding.ivPaySelect.setImageResource(if (item.selected) R.drawable.ic_pay_select else R.drawable.ic_pay_unselect)
    }

}
