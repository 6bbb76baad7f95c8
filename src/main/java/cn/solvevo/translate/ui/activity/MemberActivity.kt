/*
 * Runs the membership purchase screen. It loads price and payment options for the scheme passed
 * in, shows a stored promotional coupon with a countdown and a discounted total, and turns the
 * user's choice into an order. doPay creates the order and hands the result to
 * onCreateOrderResult, which launches WeChat pay or a web payment page and marks the order
 * pending. Every onResume then queries the order, and handlePayResult picks a success or failure
 * dialog from that pending flag. Coupon state lives in MMKVConstant.payCoupon and
 * OrderCouponsViewModel, while flags on MemberViewModel decide which coupon dialog the back key
 * shows and whether a payment resumes after login.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.formatAmount
import cn.solvevo.translate.app.utils.needLogin
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.CouponResultData
import cn.solvevo.translate.data.CreateOrderData
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.data.QueryOrderData
import cn.solvevo.translate.databinding.ActivityMemberBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.CouponBackDialog
import cn.solvevo.translate.ui.dialog.CouponDialog
import cn.solvevo.translate.ui.viewmodel.MemberViewModel
import cn.solvevo.translate.ui.viewmodel.OrderCouponsViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.indicator.CircleIndicator
import event.RefreshEvents
import listener.OnCouponListener
import math.ArithUtils
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils
import popup.PopupHelper

class MemberActivity : BaseActivity<MemberViewModel, ActivityMemberBinding>() {

    companion object {

        /**
         * Builds the intent from the given activity, by default the top one at call time, and
         * always puts the scheme extra that the scheme property requires.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), scheme: String) {

            val intent = Intent(activity, MemberActivity::class.java)

            intent.putExtra("scheme", scheme)

            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Created on first payment with the app id from the loaded config; when no config is loaded, a
     * built-in id string is used instead.
     */
    private val wxApi: IWXAPI by lazy {
        val appId = MMKVConstant.appConfigData?.wxAppId ?: "YOUR_WECHAT_APP_ID"
        WXAPIFactory.createWXAPI(this, appId)
    }

    /**
     * Read once; the !! means the screen must be started with a "scheme" extra, as start does, or
     * the first access throws.
     */
    internal val scheme by lazy {
        intent.getStringExtra("scheme")!!
    }

    internal val orderCouponsViewModel by lazy {
        ViewModelProvider(this)[OrderCouponsViewModel::class.java]
    }

    /**
     * Remaining coupon time, copied from the stored coupon by refreshCouponBanner before the timer
     * is first built.
     */
    internal var couponExpireTime = 0L

    /**
     * Being lazy, the timer takes couponExpireTime at its first access, which refreshCouponBanner
     * sets just before calling start; later changes to couponExpireTime do not reach a timer that
     * is already built.
     */
    private val countDownTimer: CountDownTimer by lazy {
        MemberActivityCountDownTimer(this, couponExpireTime)
    }

    override fun initObserver() {
        // The pay flag only resumes a payment that was deferred by needLogin. payAfterLogin 2 is set by
        // the coupon dialogs before they redirect to login. Any other non-zero id pays without a
        // coupon.
        RefreshEvents.payFlagLiveData.observe(this) { _ ->
            if (mViewModel.payAfterLogin != 0) {
                val payCoupon = when (mViewModel.payAfterLogin) {
                    2 -> MMKVConstant.payCoupon
                    else -> null
                }
                doPay(payCoupon)
            }
        }

        // A coupon_4 offer opens its dialog at once, while a coupon_3 offer is only held until the
        // next back press.
        orderCouponsViewModel.payCouponLiveData.observe(this) { payCoupon ->
            if (payCoupon.couponType == "coupon_4") {
                showCouponDialog(payCoupon)
            } else if (payCoupon.couponType == "coupon_3") {
                mViewModel.heldCouponOnBack = true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Two events per visit, one generic and one tagged with the scheme, matching the pair sent
        // on purchase success.
        trackEvent(String.format("%s_pay", "Vip"))
        trackEvent(String.format("%s_pay", scheme))

        setTitleBarStr("会员中心")
        mBind.tvMemberProtocol.setOnClickListener {
            openPayAgreement(it)
        }

        initBannerAdapter()
        initStoreAdapter()
        initPayAdapter()
        observeMemberData()

        // An active stored coupon makes back show the coupon-return dialog.
        if (orderCouponsViewModel.getPayCoupon("coupon_4") != null) {
            mViewModel.retainCouponOnBack = true
        }
        // payType 0 hides the agreement row and lets doPay skip the agreement check, and payType 2
        // pre-checks the box. When no config is loaded, payType is null, so the row shows and must
        // be checked by hand.
        if (MMKVConstant.appConfigData?.payType == 0) {
            mBind.llMemberProtocol.visibility = View.GONE
        } else {
            mBind.llMemberProtocol.visibility = View.VISIBLE
            if (MMKVConstant.appConfigData?.payType == 2) {
                mBind.cbMemberProtocol.isChecked = true
            }
        }
    }

    private fun initBannerAdapter() {
        mBind.banner.addBannerLifecycleObserver(this)
            .setAdapter(MemberBannerAdapter(
                listOf(
                    R.drawable.ic_banner_1,
                    R.drawable.ic_banner_2,
                    R.drawable.ic_banner_3,
                )
            ))
            .addBannerLifecycleObserver(this) //添加生命周期观察者
            .setBannerGalleryEffect(14, 10)
            .setIndicator(CircleIndicator(this))
    }

    /*会员列表适配器*/
    private fun initStoreAdapter() {
        // Pixel sizes are computed once here and passed to the item binder instead of being
        // converted on each bind.
        val dp8 = AutoSizeUtils.dp2px(this@MemberActivity, 8f).toFloat()
        val dp1 = AutoSizeUtils.dp2px(this@MemberActivity, 1f).toFloat()
        val dp5 = AutoSizeUtils.dp2px(this@MemberActivity, 5f).toFloat()
        val dp2 = AutoSizeUtils.dp2px(this@MemberActivity, 2f).toFloat()

        // Three-column grid of price plans; click, check state and binding are delegated to
        // separate handler objects that receive the adapter and this activity.
        mBind.rlvStoreList.grid(3).divider(MemberStoreDivider).setup {
            addType<MemberData.PayPrice>(R.layout.layout_item_member_store)
            R.id.ll_root.onClick(MemberStoreItemClick(this, this@MemberActivity))
            onChecked(MemberStoreItemChecked(this, this@MemberActivity))
            onBind(MemberStoreItemBinder(dp8, this@MemberActivity, dp1, dp5, dp2))
        }
    }

    /* 支付方式列表适配器 */
    private fun initPayAdapter() {
        // Two-column grid of payment methods, wired the same way as the price grid.
        mBind.rlvPayList.grid(2).divider(MemberPayDivider).setup {
            addType<MemberData.PayWay>(R.layout.layout_item_member_pay)
            R.id.ll_root.onClick(MemberPayItemClick(this, this@MemberActivity))
            onChecked(MemberPayItemChecked(this, this@MemberActivity))
            onBind(MemberPayItemBinder)
        }
    }

    private fun openPayAgreement(view: View) {
        BrowserActivity.start(
            url = "http://www.app.example/html/pay_translate.html"
        )
    }

    private fun observeMemberData() {
        // The ?. skips observing when getMemberList returns null; otherwise each delivery
        // repopulates both lists.
        mViewModel.getMemberList(scheme)?.observe(this) { memberData ->
            // 更新 会员列表 和 支付方式列表
            applyMemberData(memberData)
        }
    }

    private fun applyMemberData(memberData: MemberData) {
        // Both lists start with their first entry checked, so doPay has a selection before the
        // user taps anything.
        mBind.rlvStoreList.models = memberData.payPrices
        mBind.rlvStoreList.bindingAdapter.setChecked(0, true)

        mBind.rlvPayList.models = memberData.payWays
        mBind.rlvPayList.bindingAdapter.setChecked(0, true)
        // 展示促销优惠券（如果有若）
        refreshCouponBanner()
    }

    private fun observeQueryOrder() {
        // Runs on each onResume, so returning from WeChat or the payment web page triggers a
        // status check whose result goes to handlePayResult.
        mViewModel.queryOrderState()?.observe(this) { response ->
            handlePayResult(response)
        }
    }

    /**
     * 计算促销价格
     */
    internal fun refreshSalePrice() {
        val coupon = MMKVConstant.payCoupon
        with(mBind) {
            if (coupon == null || coupon.isActive == 0) {
                btnPay.visible()
                rlBottomPriceRoot.gone()
                return@with
            }
            val totalMoney = mViewModel.getDiscountPriceAt()
            // The sale layout replaces the pay button only when the selected amount reaches the
            // coupon threshold. An empty amount or an inactive coupon (isActive == 0) keeps the
            // normal button.
            if (totalMoney.isNullOrEmpty() || totalMoney.toInt() < coupon.configJson.minPrice.toInt()) {
                btnPay.visible()
                rlBottomPriceRoot.gone()
            } else {
                rlBottomPriceRoot.visible()
                btnPay.gone()
                // The coupon money is subtracted at scale 0. For example, an amount of 3000 fen with
                // money of 500 fen shows ¥25.
                val saleMoney = ArithUtils.subtract(totalMoney, coupon.money, 0)
                SpanUtils.with(tvBottomAllPrice)
                    .append("¥")
                    .append(saleMoney.formatAmount(0)).setFontSize(40, true)
                    .create()
                tvBottomCouponPrice.text = String.format("已减%s元", coupon.money.formatAmount(0))

                // The undiscounted amount is shown struck through beside the discounted total.
                SpanUtils.with(tvBottomOriginalPrice)
                    .append("原价：").setStrikethrough()
                    .append(totalMoney.formatAmount(0)).setStrikethrough()
                    .create()
            }
        }
    }

    internal fun refreshCouponBanner() {
        val coupon = MMKVConstant.payCoupon
        with(mBind) {
            // With no stored coupon the line is hidden, and refreshSalePrice below then restores
            // the plain pay button.
            if (coupon == null) {
                rlCouponLine.gone()
            } else {
                rlCouponLine.visible()

                tvCouponLineRemark.text = coupon.configJson.remark
                // The expiry is copied before start so that the first build of the lazy timer sees
                // it.
                couponExpireTime = coupon.remainingMillis
                countDownTimer.start()

                SpanUtils.with(tvCouponLinePrice)
                    .append("￥")
                    .append(coupon.money.formatAmount(0)).setFontSize(49, true)
                    .create()
            }
        }
        // Always runs last, so the bottom price bar follows whatever coupon state was just drawn.
        refreshSalePrice()
    }

    /* 展示弹出框 */
    private fun showCouponBackDialog(coupon: CouponResultData.PayCoupon) {
        PopupHelper.showPopup(
            CouponBackDialog(this, coupon, object : OnCouponListener {

                override fun onCancel() {
                    finish()
                }

                override fun onConfirm(coupon: CouponResultData.PayCoupon) {
                    if (needLogin()) {
                        mViewModel.payAfterLogin = 2
                        return
                    }
                    // 立即支付
                    doPay(coupon)
                }
            })
        )
    }

    /* 展示弹出框 */
    private fun showCouponDialog(coupon: CouponResultData.PayCoupon) {
        PopupHelper.showPopup(
            CouponDialog(this, coupon, object : OnCouponListener {

                override fun onCancel() {

                }

                override fun onConfirm(coupon: CouponResultData.PayCoupon) {
                    if (needLogin()) {
                        mViewModel.payAfterLogin = 2
                        return
                    }
                    // 立即支付
                    doPay(coupon)
                }
            }),
            false,
            object : SimpleCallback() {

                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // Redraws the coupon line and sale price from the stored coupon once the
                    // dialog closes.
                    refreshCouponBanner()
                }
            }
        )
        // After this dialog has been shown, the next back press offers the coupon-return dialog
        // instead of leaving.
        mViewModel.retainCouponOnBack = true
    }

    private fun handlePayResult(orderData: QueryOrderData) {
        // orderStatus 1 is the only success case; confirming the dialog runs onPaySuccess, which
        // records the purchase and closes the screen.
        if (orderData.orderStatus == 1) { // 支付成功
            mViewModel.orderPending = false
            XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm(
                "支付成功", "恭喜您，本次成功开通" + getStringExt(R.string.app_name) + "[VIP]"
            ) {
                onPaySuccess()
            }.show()
        } else { // 支付不成功
            if (mViewModel.orderPending) { // 如果支付未完成，就弹窗提示取消或者刷新
                // The pending flag is cleared before the dialog, so a later query with the same
                // failure shows the no-record dialog instead of this one.
                mViewModel.orderPending = false
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm(
                        "支付失败", "如果您已付费成功，请手动刷新",
                        "取消", "刷新",
                        { onRefreshClick() },
                        { onCancelRefresh() },
                        false
                    )
                    .show()
            } else { // 用户本次没有购买记录，就提示没有支付成功记录
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm(
                        "支付失败", "查无付费成功记录，有疑问请联系：${MMKVConstant.appConfigData!!.customerService}"
                    ) { onConfirmRefresh() }
                    .show()
            }
        }
    }

    private fun onPaySuccess() {
        trackEvent(String.format("%s_buy_success", "Vip"))
        trackEvent(String.format("%s_buy_success", scheme))
        finish()
    }

    private fun onRefreshClick() {
        // orderPending is true only during the observe call. A result handled inside that call
        // gets the refresh dialog again, while one handled later gets the no-record dialog.
        mViewModel.orderPending = true
        observeQueryOrder()
        mViewModel.orderPending = false
    }

    override fun onBindViewClick() {
        with(mBind) {
            // The plain pay button and the sale-order button share one click handler.
            setOnclickNoRepeat(
                btnPay, btnCreateSaleOrder,
                onClick = MemberPayButtonsClick(this, this@MemberActivity)
            )
        }
    }

    override fun onLeftClick(titleBar: TitleBar) {
        onBackPressed()
    }

    override fun onRightClick(titleBar: TitleBar) {

    }

    /**
     * Back is resolved in priority order, and each coupon prompt fires once. For example, with a
     * held coupon_3 offer, the first back opens the coupon dialog, which sets retainCouponOnBack;
     * the second back opens the coupon-return dialog; the third leaves the screen.
     */
    override fun onBackPressed() {
        if (orderCouponsViewModel.payCouponLiveData.value != null && mViewModel.heldCouponOnBack) {
            mViewModel.heldCouponOnBack = false
            showCouponDialog(orderCouponsViewModel.payCouponLiveData.value!!)
        } else if (mViewModel.retainCouponOnBack) {
            // This assumes coupon 2 is stored whenever retainCouponOnBack is true; if it is not, the
            // !! throws.
            showCouponBackDialog(MMKVConstant.payCoupon!!)
            mViewModel.retainCouponOnBack = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        trackEvent("Inner_vip_buy_close")
        // Cancelling stops the coupon countdown once the screen is gone; if no coupon was ever
        // shown, this access builds the timer first.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        observeQueryOrder()
    }

    /**
     * Entry point for the pay buttons, the coupon dialogs and the post-login flag; targetCoupon is
     * null for a plain purchase.
     */
    internal fun doPay(targetCoupon: CouponResultData.PayCoupon?) {
        // When payType is not 0, including when no config is loaded, the agreement box must be
        // checked.
        if (MMKVConstant.appConfigData?.payType != 0 && !mBind.cbMemberProtocol.isChecked) {
            ToastUtils.showShort("请勾选同意会员协议后购买!")
            return
        }

        // 获取当前 RecyclerView 中选中的项
        fun getSelectedPriceItem(): MemberData.PayPrice? {
            // With a coupon, the user's selection is ignored and the first plan in list order
            // whose discountPrice reaches the coupon's minPrice is bought. For example, plans of
            // 1500, 3000 and 6000 with minPrice 2000 buy the 3000 plan; if none reaches it, null
            // is returned.
            if (targetCoupon != null) {
                val threshold = targetCoupon.configJson.minPrice

                var findItem: MemberData.PayPrice? = null
                for (index in 0 until mBind.rlvStoreList.bindingAdapter.modelCount) {
                    val item = mBind.rlvStoreList.bindingAdapter.getModelOrNull<MemberData.PayPrice>(index)!!
                    if (item.discountPrice.toLong() >= threshold.toLong()) {
                        findItem = mBind.rlvStoreList.bindingAdapter.getModelOrNull<MemberData.PayPrice>(index)!!
                        break
                    }
                }

                if (findItem == null) {
                    LogUtils.a("没有匹配的金额，最小金额=${targetCoupon.configJson.minPrice}分")
                }

                return findItem
            }
            // Without a coupon, the plan at selectedPriceIndex is used, or null when that index is
            // out of range.
            return mBind.rlvStoreList.bindingAdapter.getModelOrNull<MemberData.PayPrice>(mViewModel.selectedPriceIndex)
        }

        // 获取当前 RecyclerView 中选中的项目
        fun getSelectedPayWayItem(): MemberData.PayWay? {
            return mBind.rlvPayList.bindingAdapter.getModelOrNull<MemberData.PayWay>(mViewModel.selectedPayWayIndex)
        }

        val selectPricePro = getSelectedPriceItem()
        val selectPayWayPro = getSelectedPayWayItem()

        // The order is created only when both a plan and a payment way resolve; -1 is sent as the
        // coupon id when there is no coupon.
        if (selectPricePro != null && selectPayWayPro != null) {
            // The returned value is ignored; the call is made only for its effect on
            // orderCouponsViewModel, which may post a coupon_3 coupon and so enable
            // heldCouponOnBack.
            orderCouponsViewModel.getPayCoupon("coupon_3")

            // 创建订单
            mViewModel.createMemberOrder(
                selectPricePro.id,
                selectPayWayPro.id,
                targetCoupon?.id ?: -1
            )?.observe(this) { response ->
                onCreateOrderResult(response)
            }
        } else {
            // When either item is missing, the member data is requested again instead of paying.
            observeMemberData()
        }
    }


    private fun onCreateOrderResult(response: CreateOrderData) {
        // payParam takes priority over payUrl. Either path marks the order pending, so the next
        // onResume query shows the refresh dialog on failure.
        val wxPayData = response.payParam
        val payUrl = response.payUrl

        if (wxPayData != null) {
            // The WeChat SDK request is filled field by field from the server's pay parameters.
            val request = PayReq().apply {
                appId = wxPayData.appId
                partnerId = wxPayData.partnerId
                prepayId = wxPayData.prepayId
                nonceStr = wxPayData.nonceStr
                timeStamp = wxPayData.timestamp
                packageValue = wxPayData.payPackage
                sign = wxPayData.sign
            }
            wxApi.sendReq(request)
            mViewModel.orderPending = true
        } else if (payUrl != null) {
            PayWebViewActivity.start(this, payUrl)
            mViewModel.orderPending = true
        } else {
            // Neither parameter set came back, so no payment is started and an error event is
            // recorded.
            ToastUtils.showShort("支付信息错误！")
            trackEvent("vip_buy_error")
        }
    }

    private fun onCancelRefresh() {

    }

    private fun onConfirmRefresh() {

    }
}
