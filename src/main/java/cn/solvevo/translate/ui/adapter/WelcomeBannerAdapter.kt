/*
 * Binds welcome banner items into pages of a banner carousel. Each page inflates one item layout.
 * Its view holder keeps two image views, and every bind fills them with the item's title and
 * content drawables.
 */
package cn.solvevo.translate.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import cn.solvevo.translate.R

import com.youth.banner.adapter.BannerAdapter

import welcome.WelcomeBannerItem

import rxhttp.wrapper.annotations.NonNull

class WelcomeBannerAdapter(items: MutableList<WelcomeBannerItem>) :
    BannerAdapter<WelcomeBannerItem, WelcomeBannerAdapter.WelcomeBannerViewHolder>(items) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): WelcomeBannerViewHolder {
        return WelcomeBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_welcome_banner, parent, false)
        )
    }

    /**
     * The position and size arguments are not used, so a page's look depends only on its item's
     * two resource ids.
     */
    override fun onBindView(
        holder: WelcomeBannerViewHolder,
        data: WelcomeBannerItem,
        position: Int,
        size: Int
    ) {
        holder.titleImage.setImageResource(data.titleRes)
        holder.contentImage.setImageResource(data.contentRes)
    }

    class WelcomeBannerViewHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion makes holder creation throw at once if the inflated layout lacks
         * this id.
         */
        var titleImage: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_banner_title)!!
        var contentImage: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_banner_content)!!
    }
}
