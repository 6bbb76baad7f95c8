/*
 * Runs a numbered welcome flow: a three-page banner guide, then a membership purchase screen, with
 * the view model's step LiveData deciding what is shown. Steps 0 to 2 move the banner, step 3
 * swaps in the plan and payment-method lists, step 4 tries to buy and step 5 leaves.
 * submitPayOrder builds an order from the checked plan and pay way and hands it to a WeChat pay
 * request or a web payment page, setting orderPending. Each onResume queries the order state
 * again, and handleOrderResult picks a success or failure dialog from that result and the pending
 * flag.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.needLogin
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.data.QueryOrderData
import cn.solvevo.translate.databinding.ActivityWelcomeMemberBinding
import cn.solvevo.translate.ui.adapter.WelcomeBannerAdapter
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.MemberViewModel
import cn.solvevo.translate.ui.viewmodel.WelcomeMemberViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.RefreshEvents
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils
import welcome.WelcomeBannerItem

class WelcomeMemberActivity : BaseActivity<WelcomeMemberViewModel, ActivityWelcomeMemberBinding>() {

    companion object {
        /**
         * The default argument is evaluated at call time, so the current top activity launches the
         * screen when no caller is passed.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, WelcomeMemberActivity::class.java))
        }
    }

    /**
     * Lazy, so the WeChat API object is only created at the first payment, using the app id from
     * stored config at that moment or the fixed fallback when config is null.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, MMKVConstant.appConfigData?.wxAppId ?: "YOUR_WX_APP_ID")
    }

    /**
     * A second view model scoped to this activity; it holds the member lists, order calls,
     * payAfterLogin, orderPending and the selected indices, and is internal so the item handler
     * classes can read and set it.
     */
    internal val mMemberViewModel: MemberViewModel by lazy { ViewModelProvider(this)[MemberViewModel::class.java] }

    override fun initObserver() {
        // Observed with this activity as owner, so refresh events only arrive while it is active;
        // other refreshes pass through without placing an order.
        RefreshEvents.payFlagLiveData.observe(this) {
            // payAfterLogin is used here as a flag: step 4 sets it to 1 when the user must log in first,
            // so the refresh event after that login places the order.
            if (mMemberViewModel.payAfterLogin != 0) {
                submitPayOrder()
            }
        }

        mViewModel.step.observe(this) {
            when (it) {
                0 -> {
                    // The banner adapter is only installed on step 0, before steps 1 and 2 page
                    // through it.
                    initBanner()
                    trackEvent("Guide01")
                }
                1, 2 -> {
                    // Steps 1 and 2 equal the banner page indices, since the adapter holds pages
                    // 0, 1 and 2.
                    mBind.welcomeBanner.setCurrentItem(it)
                    if (it == 2) {
                        trackEvent("Guide03")
                        // Reaching the last guide page stores that the guide has been seen.
                        MMKVConstant.isFirstGuide = false
                    } else {
                        trackEvent("Guide02")
                    }
                }
                3 -> {
                    trackEvent("${" Guide"}_pay")
                    // Step 3 replaces the banner with the member panel and relabels the next
                    // button for buying.
                    mBind.llRootMember.visible()
                    mBind.welcomeBanner.gone()
                    mBind.btnNext.text = "立即开通"
                }
                4 -> {
                    // A purchase is only attempted when payment is enabled and both lists were
                    // filled; if the member list never loaded, both counts are 0 and step 4 goes
                    // straight to toMain.
                    if (mViewModel.appConfigData.payEnabled
                        && mBind.rlvStoreList.bindingAdapter.modelCount != 0
                        && mBind.rlvPayList.bindingAdapter.modelCount != 0
                    ) {
                        if (!needLogin()) {
                            submitPayOrder()
                        } else {
                            // 等待刷新事件后再下单
                            mMemberViewModel.payAfterLogin = 1
                        }
                        // Returning skips toMain, so the screen stays open while the payment or
                        // login continues.
                        return@observe
                    }
                    toMain()
                }
                5 -> {
                    toMain()
                }
            }
        }
    }

    /**
     * User swiping is turned off, so pages change only through the step observer.
     */
    private fun initBanner() {
        mBind.welcomeBanner
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(
                WelcomeBannerAdapter(
                    mutableListOf(
                        WelcomeBannerItem(R.drawable.ic_banner_title_1, R.drawable.ic_banner_content_1),
                        WelcomeBannerItem(R.drawable.ic_banner_title_2, R.drawable.ic_banner_content_2),
                        WelcomeBannerItem(R.drawable.ic_banner_title_3, R.drawable.ic_banner_content_3)
                    )
                )
            )
            .setUserInputEnabled(false)
            .setOnBannerListener { data, position ->

            }
            .addBannerLifecycleObserver(this)//添加生命周期观察者
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.initStep()
        // payType 0 hides the protocol row; payType 2 shows it ticked by default; other values
        // show it unticked.
        if (MMKVConstant.appConfigData?.payType == 0) {
            mBind.llMemberProtocol.visibility = View.GONE
        } else {
            mBind.llMemberProtocol.visibility = View.VISIBLE
            if (MMKVConstant.appConfigData?.payType == 2) {
                mBind.cbMemberProtocol.isChecked = true
            }
        }
        mBind.tvMemberProtocol.setOnClickListener { v ->
            BrowserActivity.start(url = "http://www.translator-vendor.example/html/pay_translate.html")
        }
        // With payment disabled the title bar listener and both lists stay unset, which makes step
        // 4 fall through to toMain.
        if (mViewModel.appConfigData.payEnabled) {
            mBind.titleBar.setOnTitleBarListener(object : com.hjq.bar.OnTitleBarListener {
                override fun onLeftClick(bar: TitleBar?) {
                    trackEvent("Guide_pay_closure")
                    toMain()
                }

                override fun onRightClick(bar: TitleBar?) {
                    BrowserActivity.start(url = "http://www.translator-vendor.example/html/pay_translate.html")
                }
            })
            initStoreAdapter()
            initPayAdapter()
            // A null result from getMemberList sends the user to the main screen at once; when
            // data arrives, the first plan and first pay way are checked so a choice exists before
            // any tap.
            mMemberViewModel.getMemberList(mViewModel.appConfigData.memberListKey)
                ?.observe(this@WelcomeMemberActivity) {
                    mBind.rlvStoreList.models = it.payPrices
                    mBind.rlvStoreList.bindingAdapter.setChecked(0, true)
                    mBind.rlvPayList.models = it.payWays
                    mBind.rlvPayList.bindingAdapter.setChecked(0, true)
                } ?: toMain()
        }
    }

    private fun initPayAdapter() {
        mBind.rlvPayList.grid(2)
            .divider {
                orientation = DividerOrientation.GRID
                setDivider(60, true)
            }
            .setup {
                addType<MemberData.PayWay>(R.layout.layout_item_member_pay)
                // Clicks and checked-state changes go to handler objects that get both the adapter
                // and this activity.
                onClick(R.id.ll_root, WelcomeMemberPayItemClick(this, this@WelcomeMemberActivity))
                onChecked(WelcomeMemberPayItemChecked(this, this@WelcomeMemberActivity))
                onBind(WelcomeMemberPayItemBinder)
            }
    }

    private fun initStoreAdapter() {
        // Pixel sizes are converted once here and handed to the binder rather than computed on
        // every bind.
        val dp8 = AutoSizeUtils.dp2px(this, 8f).toFloat()
        val dp1 = AutoSizeUtils.dp2px(this, 1f).toFloat()
        val dp5 = AutoSizeUtils.dp2px(this, 5f).toFloat()
        val dp2 = AutoSizeUtils.dp2px(this, 2f).toFloat()
        mBind.rlvStoreList.grid(3)
            .divider(WelcomeMemberStoreDivider)
            .setup {
                addType<MemberData.PayPrice>(R.layout.layout_item_member_store)
                onClick(R.id.ll_root, WelcomeMemberStoreItemClick(this, this@WelcomeMemberActivity))
                onChecked(WelcomeMemberStoreItemChecked(this, this@WelcomeMemberActivity))
                onBind(
                    WelcomeMemberStoreItemBinder(
                        dp8,
                        this@WelcomeMemberActivity,
                        dp1,
                        dp5,
                        dp2
                    )
                )
            }
    }

    override fun onBindViewClick() {
        mBind.run {
            // setOnclickNoRepeat filters rapid repeat taps, so one press of btnNext is handled
            // once.
            setOnclickNoRepeat(btnNext, onClick = WelcomeMemberNextClick(this, this@WelcomeMemberActivity))
        }
    }

    override fun onResume() {
        // Reapplied on each resume so the title bar stays offset below the status bar with dark
        // status icons.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.titleBar)
            statusBarDarkFont(true)
            init()
        }
        super.onResume()
        // Runs on every resume, so coming back from WeChat or the payment web page triggers a
        // status check; a null return means nothing is observed.
        mMemberViewModel.queryOrderState()
            ?.observe(this@WelcomeMemberActivity) {
                handleOrderResult(it)
            }
    }

    private fun handleOrderResult(data: QueryOrderData) {
        // Only orderStatus 1 counts as paid; every other value takes the failure branches.
        if (data.orderStatus == 1) {
            trackEvent("${" Guide"}_buy_success")
            // Clearing the flag stops a later resume from showing the retry dialog for an order
            // that already succeeded.
            mMemberViewModel.orderPending = false
            XPopup.Builder(ActivityUtils.getTopActivity())
                .asConfirm("支付成功", "恭喜您，本次成功开通${getStringExt(R.string.app_name)}[VIP]") {
                    toMain()
                }
                .show()
        } else {
            // A pending order means a payment was just started, so the dialog offers a manual
            // refresh; with no pending order only a contact message is shown.
            if (mMemberViewModel.orderPending) {
                mMemberViewModel.orderPending = false
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm("支付失败", "如果您已付费成功，请手动刷新", "取消", "刷新", {
                        // As in MemberActivity: the query needs the pending flag, which is cleared again at once.
                        mMemberViewModel.orderPending = true
                        mMemberViewModel.queryOrderState()?.observe(this) { handleOrderResult(it) }
                        mMemberViewModel.orderPending = false
                    }, {

                    }, false)
                    .show()
            } else {
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm(
                        "支付失败",
                        String.format("查无付费成功记录，有疑问请联系：%s", MMKVConstant.appConfigData!!.customerService)
                    ) {

                    }
                    .show()
            }
        }
    }

    private fun submitPayOrder() {
        trackEvent("${" Guide"}_pay_buy")
        // payType 0 skips the protocol check.
        if (
            MMKVConstant.appConfigData?.payType != 0
            && mBind.cbMemberProtocol.isChecked != true
        ) {
            ToastUtils.showLong("请勾选同意会员协议后购买!")
            // Only payType 0 skips this check; any other value, including a null appConfigData,
            // requires the protocol box to be ticked first.
            return
        }

        // Both lists must hold a model at the view model's selected indices; a missing model
        // throws at the non-null assertion before any order is created.
        val orderData = mMemberViewModel.createMemberOrder(
            mBind.rlvStoreList.bindingAdapter
                .getModelOrNull<MemberData.PayPrice>(mMemberViewModel.selectedPriceIndex)!!.id,
            mBind.rlvPayList.bindingAdapter
                .getModelOrNull<MemberData.PayWay>(mMemberViewModel.selectedPayWayIndex)!!.id
        )

        // A null return from createMemberOrder leaves the screen unchanged.
        orderData?.observe(this@WelcomeMemberActivity) {
            val payParam = it.payParam
            val payUrl = it.payUrl
            when {
                // App payment parameters win over a payment URL; each field is copied into the
                // PayReq and sendReq hands it to the WeChat app.
                payParam != null -> {
                    val request = PayReq()
                    request.appId = payParam.appId
                    request.partnerId = payParam.partnerId
                    request.prepayId = payParam.prepayId
                    request.nonceStr = payParam.nonceStr
                    request.timeStamp = payParam.timestamp
                    request.packageValue = payParam.payPackage
                    request.sign = payParam.sign
                    wxApi.sendReq(request)
                    // Setting orderPending after the hand-off makes the next onResume check show
                    // the refresh option if the order is not yet paid.
                    mMemberViewModel.orderPending = true
                }
                payUrl != null -> {
                    PayWebViewActivity.start(this, payUrl)
                    mMemberViewModel.orderPending = true
                }
                else -> {
                    // With neither payment parameters nor a URL, the user gets a toast and the
                    // error is tracked.
                    ToastUtils.showLong("支付信息错误！")
                    trackEvent("vip_buy_error")
                }
            }
        }
    }

    /**
     * Finishing after launching the main screen keeps the welcome flow off the back stack.
     */
    internal fun toMain() {
        MainActivity.Launcher.start()
        finish()
    }
}
