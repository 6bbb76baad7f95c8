/*
 * Loads membership prices, creates a purchase order and polls that order's state for a membership
 * screen. getMemberList caches the loaded MemberData, which getDiscountPriceAt reads back.
 * createMemberOrder stores the returned order number, and queryOrderState needs it, along with
 * orderPending, before it sends any request. Each request posts its result to the LiveData
 * returned by rxHttpRequestCallBack.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.CreateOrderData
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.data.QueryOrderData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import app.net.TranslateApi
import rxhttp.I

class MemberViewModel() : BaseViewModel() {

    var memberData: MemberData? = null

    /**
     * Both default to 0, matching the first price and pay way that getMemberList marks selected.
     */
    var selectedPriceIndex: Int = 0
    var selectedPayWayIndex: Int = 0

    private var orderId: String = ""
    
    /**
     * Must be true, together with a stored order number, for queryOrderState to send anything.
     */
    var orderPending: Boolean = false
        

    var payAfterLogin: Int = 0

    var heldCouponOnBack: Boolean = false

    var retainCouponOnBack: Boolean = false

    /**
     * Returns null until getMemberList has stored data; an index outside payPrices makes List.get
     * throw instead of returning null.
     */
    fun getDiscountPriceAt(index: Int = selectedPriceIndex): String? {
        return memberData?.payPrices?.get(index)?.discountPrice
    }

    fun getMemberList(scheme: String = ""): MutableLiveData<MemberData>? {
        return rxHttpRequestCallBack({
            loadingType = 1
            onRequest = {
                val paramsMap = mutableMapOf<String, Any>(
                    "priceType" to 1
                )
                if (scheme.isNotEmpty()) paramsMap["scheme"] = scheme
                val requestParams = paramsMap.toJsonStr()
                val data = TranslateApi.getMemberPrice(requestParams)
                    .I(3L, 200L)
                    .await()

                if (data.payPrices.isNotEmpty()) {
                    // Preselecting index 0 keeps the list's selected flags in step with the
                    // default selected indexes.
                    data.payPrices[0].selected = true
                }
                if (data.payWays.isNotEmpty()) {
                    data.payWays[0].selected = true
                }

                // Cached before posting so getDiscountPriceAt reads the same data observers receive.
                memberData = data
                iAwaitLiveData?.postValue(data)
            }
        })
    }

    /**
     * A couponId of -1 means no coupon, so the couponId key is left out of the request.
     */
    fun createMemberOrder(payPriceId: Int, payWayId: Int, couponId: Int = -1): MutableLiveData<CreateOrderData>? {
        return rxHttpRequestCallBack({
            loadingType = 1
            onRequest = {
                val paramsMap = mutableMapOf<String, Any>(
                    "payPriceId" to payPriceId,
                    "payWayId" to payWayId
                )
                if (couponId != -1) paramsMap["couponId"] = couponId
                val data = TranslateApi.createOrder(paramsMap).await()
                this@MemberViewModel.orderId = data.orderNo
                iAwaitLiveData?.postValue(data)
            }
        })
    }

    fun queryOrderState(): MutableLiveData<QueryOrderData>? {
        // Returns null and sends no request unless orderPending is set and createMemberOrder has
        // stored an order number.
        if (!orderPending || orderId.isEmpty()) return null
        return rxHttpRequestCallBack({
            loadingType = 1
            onRequest = {
                val data = TranslateApi.queryOrder(orderId).await()
                if (data.orderStatus == 1) {
                    // Only for status 1 is the app config fetched again; the cached config first
                    // gets the order's VIP fields, then is replaced by the fetched one.
                    val appConfigData = TranslateApi.getAppConfig().await()
                    MMKVConstant.appConfigData?.let{
                        it.vipValid = data.vipIsValid
                        it.vipTime = data.vipTime
                    }
                    MMKVConstant.appConfigData = appConfigData

                }
                iAwaitLiveData?.postValue(data)
            }
        })
    }
}
