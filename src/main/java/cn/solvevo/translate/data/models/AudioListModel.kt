/*
 * Describes one audio translation record that Gson parses from JSON and that can be passed around
 * as a Parcelable. As a BRV ItemBind, it fills in its own list row when the BindingAdapter binds
 * it, and it chooses the view binding by type. isCollect is the only var, so the collect state can
 * be changed on the item before it is rebound.
 */
package cn.solvevo.translate.data.models

import android.os.Parcelable

import com.drake.brv.item.ItemBind

import cn.solvevo.translate.R
import cn.solvevo.translate.databinding.LayoutItemAudioChildType1Binding
import cn.solvevo.translate.databinding.LayoutItemAudioChildType2Binding

import com.drake.brv.BindingAdapter
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioListModel(
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("fileUrl")
    val fileUrl: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isCollect")
    var isCollect: Int,
    @SerializedName("isDefault")
    val isDefault: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("transResult")
    val transResult: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("voiceId")
    val voiceId: String
) : Parcelable, ItemBind {
    /**
     * The binding class requested here has to match the layout the holder was inflated with, so
     * this type check must agree with how the adapter maps items to layouts.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // Type 1 items use a different child layout than all other types
        if (type == 1) {
            holder.getBinding<LayoutItemAudioChildType1Binding>().run {
                tvItemSourceStr.text = content
                tvItemTargetStr.text = transResult
                // Only an isCollect of exactly 1 shows the collected icon, and 0 or any other
                // value falls back to the un-collect icon.
                btnItemCollect.setImageResource(if (isCollect == 1) R.drawable.ic_item_audio_collect else R.drawable.ic_item_audio_un_collect)
            }
        } else {
            // Every type other than 1, including 0 and negative values, lands here and uses the
            // type 2 layout's binding with the same field mapping.
            holder.getBinding<LayoutItemAudioChildType2Binding>().run {
                tvItemSourceStr.text = content
                tvItemTargetStr.text = transResult
                btnItemCollect.setImageResource(if (isCollect == 1) R.drawable.ic_item_audio_collect else R.drawable.ic_item_audio_un_collect)
            }
        }
    }
}
