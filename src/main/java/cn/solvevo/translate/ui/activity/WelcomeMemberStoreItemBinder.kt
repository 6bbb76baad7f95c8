/*
 * Binds one membership product card. It colours the card border and fill by the item's selected
 * flag. It draws the price as a red currency sign followed by a larger bold amount and shows the
 * name. It styles the remark as a red pill for the first position and as plain grey text for the
 * others. The chosen-card look depends on the selected flag that the checked callback sets before
 * it asks for a redraw.
 */
package cn.solvevo.translate.ui.activity

import android.util.TypedValue
import android.view.View
import cn.solvevo.translate.R
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.databinding.LayoutItemMemberStoreBinding
import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.BindingAdapter
import com.noober.background.drawable.DrawableCreator

/**
 * The float dimensions are used directly as corner radius, stroke width and padding, which these
 * APIs take in pixels, so callers must pass values already converted from dp.
 */
class WelcomeMemberStoreItemBinder(private val dp8: Float, private val activity: WelcomeMemberActivity, private val dp1: Float, private val dp5: Float, private val dp2: Float) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<MemberData.PayPrice>()
        val binding = if (holder.viewBinding == null) (LayoutItemMemberStoreBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView) as LayoutItemMemberStoreBinding).apply { holder.viewBinding = this } else holder.viewBinding as LayoutItemMemberStoreBinding
        // A selected card gets a red stroke on a light red fill, and an unselected one gets a
        // light grey stroke on white; both use the same radius and stroke width.
        binding.storeLayout.background = DrawableCreator.Builder().setCornersRadius(dp8).setStrokeColor(activity.getColor(if (item.selected) R.color.AHEX_FFFF5B5B else R.color.AHEX_FFE5E5E5)).setStrokeWidth(dp1)
                .setSolidColor(activity.getColor(if (item.selected) R.color.AHEX_FFFFF5F5 else R.color.AHEX_FFFFFFFF)).build()
        // 设置会员价格
        val priceColor = activity.getColor(R.color.AHEX_FFFF5B5B)
        // The span builder replaces the view's text. Only the amount is bold and set to 33, where
        // the true flag makes the size sp, while the currency sign keeps the view's own size.
        SpanUtils.with(binding.tvMemberPrice)
                .append("￥").setForegroundColor(priceColor)
                .append(item.discountPriceYuan).setForegroundColor(priceColor).setBold().setFontSize(33, true)
                .create()
        // 设置会员名称
        binding.tvMemberName.text = item.name
        // 设置会员备注
        if (holder.modelPosition == 0) {
            // 第一项使用高亮样式展示
            binding.tvMemberRemark.background = DrawableCreator.Builder().setCornersRadius(dp8).setSolidColor(activity.getColor(R.color.AHEX_FFFF5B5B)).build()
            // Position 0 shows white 10 sp text on a rounded red background. The padding floats
            // are truncated by toInt, so a value of 5.7 becomes 5 px.
            binding.tvMemberRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
            binding.tvMemberRemark.text = item.remark
            binding.tvMemberRemark.setTextColor(activity.getColor(R.color.AHEX_FFFFFFFF))
            binding.tvMemberRemark.setPadding(dp5.toInt(), dp2.toInt(), dp5.toInt(), dp2.toInt())
        } else {
            // 其他作为普通展示项
            binding.tvMemberRemark.setPadding(0, 0, 0, 0)
            binding.tvMemberRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            binding.tvMemberRemark.text = item.remark
            binding.tvMemberRemark.setTextColor(activity.getColor(R.color.AHEX_FF999999))
            binding.tvMemberRemark.background = null
        }
    }

}
