package cn.solvevo.translate.data.models

import android.os.Parcelable
import cn.solvevo.translate.R
import cn.solvevo.translate.databinding.LayoutItemCollectBinding
import com.drake.brv.BindingAdapter
import com.google.gson.annotations.SerializedName
import com.drake.brv.item.ItemBind
import kotlinx.parcelize.Parcelize

/**
 * Each field maps to the JSON key of the same name through Gson. Being Parcelable, an item can be
 * passed whole between screens, and as an ItemBind it fills its own list row.
 */
@Parcelize
data class CollectModel(
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("fileUrl")
    val fileUrl: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("transResult")
    val transResult: String,
    @SerializedName("userHistoryId")
    val userHistoryId: Int,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("userVoiceId")
    val userVoiceId: Int
) : Parcelable, ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val viewBinding = holder.getBinding<LayoutItemCollectBinding>()

        viewBinding.apply {
            tvItemSourceStr.text = content
            tvItemTargetStr.text = transResult
            // The icon is always the collected one, since every entry in this list is already
            // collected.
            btnCollect.setImageResource(R.drawable.ic_translate_collect)
        }
    }
}
