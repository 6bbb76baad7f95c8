/*
 * Banner adapter over drawable resource ids; each page shows its image stretched with FIT_XY to
 * fill the view.
 */
package cn.solvevo.translate.ui.activity

import android.widget.ImageView

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MemberBannerAdapter(list: List<Int>) :
    BannerImageAdapter<Int>(list) {

    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        holder.imageView.setImageResource(data)
    }
}
