/*
 * Binds one membership price card. It caches the row's view binding on the holder. It draws a
 * rounded, outlined background whose stroke and fill colors follow the PayPrice's selected flag.
 * It writes the discounted price as a large bold figure after a currency sign. The remark on the
 * card at position 0 becomes a filled badge with 10sp light text and padding. Every other card
 * gets a plain 12sp grey remark with no background.
 */
package cn.solvevo.translate.ui.activity

import android.util.TypedValue

import cn.solvevo.translate.R
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.databinding.LayoutItemMemberStoreBinding

import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.BindingAdapter
import com.noober.background.drawable.DrawableCreator

class MemberStoreItemBinder(
    private val cornerRadius: Float,
    private val activity: MemberActivity,
    private val strokeWidth: Float,
    private val paddingHorizontal: Float,
    private val paddingVertical: Float
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val payPrice = holder.getModel<MemberData.PayPrice>()
        // The binding is made once per holder and kept in viewBinding; later binds cast the stored
        // one back.
        val binding = if (holder.viewBinding == null) {
            LayoutItemMemberStoreBinding.bind(holder.itemView).also {
                holder.viewBinding = it
            }
        } else {
            holder.viewBinding as LayoutItemMemberStoreBinding
        }
        // A fresh drawable is built on every bind, so a recycled card switches between the
        // selected and unselected color pairs.
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(cornerRadius)
            .setStrokeColor(
                activity.getColor(
                    if (payPrice.selected) {
                        R.color.AHEX_FFFF5B5B
                    } else {
                        R.color.AHEX_FFE5E5E5
                    }
                )
            )
            .setStrokeWidth(strokeWidth)
            .setSolidColor(
                activity.getColor(
                    if (payPrice.selected) {
                        R.color.AHEX_FFFFF5F5
                    } else {
                        R.color.AHEX_FFFFFFFF
                    }
                )
            )
            .build()
        binding.storeLayout.background = drawable
        val color = activity.getColor(R.color.AHEX_FFFF5B5B)
        // SpanUtils styles the span appended last, so bold and size 33 apply only to the price
        // digits; the currency sign keeps the default size.
        SpanUtils.with(binding.tvMemberPrice)
            .append("￥").setForegroundColor(color)
            .append(payPrice.discountPriceYuan).setForegroundColor(color).setBold()
            .setFontSize(33, true)
            .create()
        binding.tvMemberName.text = payPrice.name

        // Both branches set every remark property, so a holder recycled between position 0 and
        // other positions never keeps the badge padding, size or background.
        if (holder.modelPosition == 0) {
            val remarkDrawable = DrawableCreator.Builder()
                .setCornersRadius(cornerRadius)
                .setSolidColor(
                    activity.getColor(R.color.AHEX_FFFF5B5B)
                )
                .build()
            binding.tvMemberRemark.background = remarkDrawable
            binding.tvMemberRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            binding.tvMemberRemark.text = payPrice.remark
            binding.tvMemberRemark.setTextColor(activity.getColor(R.color.AHEX_FFFFFFFF))
            binding.tvMemberRemark.setPadding(
                paddingHorizontal.toInt(),
                paddingVertical.toInt(),
                paddingHorizontal.toInt(),
                paddingVertical.toInt()
            )
        } else {
            binding.tvMemberRemark.run {
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text = payPrice.remark
                setTextColor(activity.getColor(R.color.AHEX_FF999999))
                background = null
            }
        }
    }
}
