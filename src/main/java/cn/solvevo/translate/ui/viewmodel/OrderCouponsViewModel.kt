/*
 * Fetches a discount coupon for a given coupon type and formats countdown times. getPayCoupon
 * decides from the cached app config whether to return the stored coupon, start a fetch, or return
 * nothing. A started fetch does not supply the return value; it delivers its first coupon later
 * through payCouponLiveData.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.CouponResultData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import app.net.TranslateApi
import rxhttp.I

class OrderCouponsViewModel : BaseViewModel() {

    var payCouponLiveData: MutableLiveData<CouponResultData.PayCoupon> = MutableLiveData()

    /**
     * 获取优惠券优惠码
     */
    private fun getOrderCoupons(scheme: String) {
        rxHttpRequest({
            onRequest = {
                val params = mutableMapOf(
                    "priceType" to 1,
                    "scheme" to scheme
                ).toJsonStr()
                val data = TranslateApi.getCoupons(params).I(3L, 200L).await()

                if (data.payCoupons.isNotEmpty()) {
                    // Each coupon is tagged with the requested scheme, so its couponType matches
                    // the type getPayCoupon was asked for; an empty list posts nothing.
                    data.payCoupons.forEach {
                        it.couponType = scheme
                    }
                    payCouponLiveData.postValue(data.payCoupons[0])
                }
            }
        })
    }

    /**
     * 返回：时{delimiter}分{delimiter}秒
     */
    fun formatTime(seconds: Long, delimiter : String): String {
        // Integer division splits the total: 3725 with ":" gives h=1, m=2, s=5 and "01:02:05",
        // since values under 10 get a leading zero.
        val h = seconds.toInt() / 3600
        val m = (seconds.toInt() % 3600) / 60
        val s = seconds.toInt() % 60
        return "${if (h < 10) "0$h" else h}$delimiter${if (m < 10) "0$m" else m}$delimiter${if (s < 10) "0$s" else s}"
    }

    fun getPayCoupon(couponType: String) : CouponResultData.PayCoupon?{
            val appConfigData = MMKVConstant.appConfigData?: return null
            // While coupons are enabled, not blocked and none is stored, this branch returns null
            // and may start a fetch; couponFlag picks coupon_4 over coupon_3 and coupon_5.
            if (appConfigData.couponEnabled && !appConfigData.couponBlocked && MMKVConstant.payCoupon == null){
                val couponActived = when(couponType){
                    "coupon_3" -> {appConfigData.coupon3Enabled && !appConfigData.couponFlag}
                    "coupon_4" -> {appConfigData.coupon4Enabled &&  appConfigData.couponFlag}
                    "coupon_5" -> {appConfigData.coupon5Enabled && !appConfigData.couponFlag}
                    else -> {false}
                }
                if (couponActived){
                    getOrderCoupons(couponType)
                }
                return null
            }else{
                // Otherwise the stored coupon is returned only when its isActive is 1.
                return if (MMKVConstant.payCoupon != null && MMKVConstant.payCoupon!!.isActive == 1){
                    MMKVConstant.payCoupon
                }else{
                    null
                }
            }
    }
}
