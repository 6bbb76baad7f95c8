/*
 * Home screen that forwards any "url" URI extra to ScreenTranslationActivity and runs a
 * coupon-to-payment flow. On creation it shows a coupon_5 dialog unless a recent coupon_4 is
 * stored, and confirming that dialog opens MemberActivity with the coupon type. createCouponOrder
 * picks a price and pay way from memberViewModel.memberData, starts WeChat pay or a web pay page,
 * and sets orderPending. Each onResume re-observes the order query, and handlePayResult uses
 * orderPending to choose the success, refresh or failure dialog. Pressing back twice within 2000
 * ms finishes every activity.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.CouponResultData
import cn.solvevo.translate.data.PayParam
import cn.solvevo.translate.data.QueryOrderData
import cn.solvevo.translate.databinding.ActivityMainBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.CouponDialog
import cn.solvevo.translate.ui.viewmodel.MemberViewModel
import cn.solvevo.translate.ui.viewmodel.OrderCouponsViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.getStringExt

import popup.PopupHelper

import listener.OnCouponListener

@Suppress("UNUSED_PARAMETER", "private-in-object")
class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {

    /**
     * Both view models are created lazily on first use and scoped to this activity.
     */
    private val orderCouponsViewModel by lazy { ViewModelProvider(this).get(OrderCouponsViewModel::class.java) }
    private val memberViewModel by lazy { ViewModelProvider(this).get(MemberViewModel::class.java) }
    /**
     * The WeChat app id comes from the stored app config, with a literal fallback when the config
     * is absent.
     */
    private val wxApi by lazy { WXAPIFactory.createWXAPI(this, MMKVConstant.appConfigData?.wxAppId ?: "YOUR_WX_APP_ID") }

    /**
     * Starting at 0 makes the first press always exceed the interval, so it only shows the toast.
     */
    private var lastBackPressTime = 0L
    private val exitInterval = 2000

    override fun getTitleBarView(): View? = null

    override fun initObserver() {
        // Only coupon_5 results open the dialog, and any other coupon type is ignored.
        orderCouponsViewModel.payCouponLiveData.observe(this) { coupon ->
            when (coupon.couponType) {
                "coupon_5" -> showCouponDialog(coupon)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reads the launch intent only; URIs delivered to an already-running instance are handled
        // in onNewIntent.
        val uri = intent.getParcelableExtra<Uri>("url")
        if (uri != null) {
            ScreenTranslationActivity.start(uri = uri)
        } else {
            onNoUrl()
        }
        MMKVConstant.isFirstHomePage = false
    }

    private fun showCouponDialog(coupon: CouponResultData.PayCoupon) {
        PopupHelper.showPopup(
            CouponDialog(this, coupon, CouponCallback(coupon))
        )
    }

    private fun handlePayResult(result: QueryOrderData) {
        // Order status 1 means paid. Any other status shows the refresh prompt only while a
        // payment was started from here (orderPending); otherwise it shows the failure dialog.
        if (result.orderStatus == 1) handleSuccess()
        else if (memberViewModel.orderPending) handleUnknown()
        else handleFailure()
    }

    private fun handleSuccess() {
        memberViewModel.orderPending = false
        // The dialog is attached to the topmost activity, which need not be this one, and
        // confirming it finishes this activity.
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asConfirm(
                "\u652f\u4ed8\u6210\u529f",
                "\u606d\u559c\u60a8\uff0c\u672c\u6b21\u6210\u529f\u5f00\u901a" + getStringExt(R.string.app_name) + "[VIP]"
            ) { finish() }.show()
    }

    private fun handleUnknown() {
        // Clearing the flag here means a later unpaid result falls through to handleFailure. The
        // confirm button calls retryQuery, and the final false is passed as asConfirm's
        // isHideCancel, so both buttons show.
        memberViewModel.orderPending = false
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asConfirm(
                "\u652f\u4ed8\u5931\u8d25",
                "\u5982\u679c\u60a8\u5df2\u4ed8\u8d39\u6210\u529f\uff0c\u8bf7\u624b\u52a8\u5237\u65b0",
                "\u53d6\u6d88",
                "\u5237\u65b0",
                { retryQuery() },
                { onCancelRetry() },
                false
            ).show()
    }

    private fun handleFailure() {
        // Requires appConfigData to be loaded, because the !! throws when it is null.
        val content = "\u67e5\u65e0\u4ed8\u8d39\u6210\u529f\u8bb0\u5f55\uff0c\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\uff1a%s"
            .format(MMKVConstant.appConfigData!!.customerService)
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asConfirm("\u652f\u4ed8\u5931\u8d25", content) { onPayFailedOk() }.show()
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // For example, a press at 10000 ms stores the time, then a press at 11500 exits (1500 <
        // 2000), while a press at 12500 instead shows the toast again and restarts the window.
        if (now - lastBackPressTime < exitInterval) {
            ActivityUtils.finishAllActivities()
        } else {
            lastBackPressTime = now
            ToastUtils.showLong("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        trackEvent("Home")
        ImmersionBar.with(this, false).init()
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the coupon check happens once per creation of the
        // activity.
        showPendingCoupon()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The read-URI grant flag is added to the incoming intent before its "url" extra is
        // forwarded.
        intent?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val uri = intent?.getParcelableExtra<Uri>("url")
        uri?.let {
            ScreenTranslationActivity.start(uri = it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the WeChat or web pay screen checks the order
        // again; a null LiveData means nothing is observed.
        observeQueryOrder()
    }

    private fun showPendingCoupon() {
        val existing = MMKVConstant.payCoupon
        if (existing != null && existing.couponType == "coupon_4") {
            // A coupon_4 younger than 14400 seconds suppresses the coupon_5 dialog
            val elapsed = (System.currentTimeMillis() - existing.createTime) / 1000
            if (elapsed in 0L..14400L) return
            MMKVConstant.payCoupon = null
        }
        val latestCoupon = orderCouponsViewModel.getPayCoupon("coupon_5")
        latestCoupon?.let {
            // The dialog needs both the coupon_5 type and isActive equal to 1.
            if (it.couponType == "coupon_5" && it.isActive == 1) {
                showCouponDialog(it)
            }
        }
    }

    private fun observeQueryOrder() {
        memberViewModel.queryOrderState()?.observe(this) { handlePayResult(it) }
    }

    private fun loadMemberData() {
        memberViewModel.getMemberList()
    }

    private fun onCancelRetry() {}

    private fun onPayFailedOk() {}

    private fun onNoUrl() {}

    private fun retryQuery() {
        memberViewModel.orderPending = true
        observeQueryOrder()
        memberViewModel.orderPending = false
    }

    private fun createCouponOrder(coupon: CouponResultData.PayCoupon) {
        // Returns silently until member data has been loaded into the view model.
        val memberData = memberViewModel.memberData ?: return
        val minPrice = coupon.configJson.minPrice
        // Takes the first price in list order whose discountPrice is at least minPrice, compared
        // as Long. With minPrice 30 and prices 19, 39, 59, it picks 39.
        val payPrice = memberData.payPrices.firstOrNull { it.discountPrice.toLong() >= minPrice.toLong() }
        // Indexing throws on an empty payWays list, while the null check below only covers a null
        // first element.
        val payWay = memberData.payWays[0]
        if (payPrice == null || payWay == null) return
        memberViewModel.createMemberOrder(
            payPriceId = payPrice.id,
            payWayId = payWay.id,
            couponId = coupon.id
        )?.observe(this) { result ->
            when {
                // A native payParam wins over payUrl. Setting orderPending lets the next unpaid
                // query result show the refresh prompt instead of the failure dialog.
                result.payParam != null -> {
                    sendWxPayRequest(result.payParam!!)
                    memberViewModel.orderPending = true
                }
                result.payUrl != null -> {
                    PayWebViewActivity.start(this, result.payUrl!!)
                    memberViewModel.orderPending = true
                }
                else -> ToastUtils.showLong("\u652f\u4ed8\u4fe1\u606f\u9519\u8bef\uff01")
            }
        }
    }

    private fun sendWxPayRequest(param: PayParam) {
        // Copies the server's parameters field by field, mapping timestamp to timeStamp and
        // payPackage to packageValue.
        wxApi.sendReq(PayReq().apply {
            appId = param.appId
            partnerId = param.partnerId
            prepayId = param.prepayId
            nonceStr = param.nonceStr
            timeStamp = param.timestamp
            packageValue = param.payPackage
            sign = param.sign
        })
    }

    /**
     * A nested class, not inner, so it keeps its own coupon. onConfirm ignores its argument and
     * passes the stored coupon's type as the scheme.
     */
    class CouponCallback(private val coupon: CouponResultData.PayCoupon) : OnCouponListener {
        override fun onCancel() {

        }
        override fun onConfirm(coupon: CouponResultData.PayCoupon) {
            MemberActivity.start(scheme = this.coupon.couponType)
        }
    }

    /** 启动器对象，对外暴露一键启动入口 */
    companion object Launcher {
        /**
         * Defaults to the topmost activity as the context and starts through ActivityUtils.
         */
        fun start(
            activity: Activity = ActivityUtils.getTopActivity(),
            uri: Uri? = null
        ) {
            // The "url" extra is added only when a URI is given; initView and onNewIntent read the
            // same key.
            val intent = Intent(activity, MainActivity::class.java).apply {
                uri?.let {
                    putExtra("url", it)
                }
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
