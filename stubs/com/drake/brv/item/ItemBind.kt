// Stand-in for BRV (not served): a model that fills its own row when the adapter binds it.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemBind {
    fun onBind(holder: BindingAdapter.BindingViewHolder)
}
