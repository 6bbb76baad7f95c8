/*
 * Walks the membership purchase screens against the in-process server, using ScreenFlowBase's
 * helpers to start the app, log in, follow started screens and check dialogs and toasts. member()
 * opens the member screen from the Mine entry and waits until the server's plans and pay ways are
 * bound. buyByWebPage picks the second pay way and gives the order number read from the pay page's
 * address. Tests that pay mark that order paid on the server, then resume the member screen, which
 * is where the result dialogs are expected. The coupon and guide tests set config flags through
 * server.configOverrides before the app starts.
 */
package cn.solvevo.translate

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.BrowserActivity
import cn.solvevo.translate.ui.activity.LoginActivity
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.MemberActivity
import cn.solvevo.translate.ui.activity.PayWebViewActivity
import cn.solvevo.translate.ui.activity.WelcomeMemberActivity
import cn.solvevo.translate.wxapi.WXEntryActivity
import com.drake.brv.utils.bindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MemberFlowTest : ScreenFlowBase() {

    private fun member(): MemberActivity {
        val screen = launch(MemberActivity::class.java, Intent().putExtra("scheme", "Mine"))
        // The wait covers both lists: three plans and two pay ways.
        assertTrue(waitUntil { screen.mBind.rlvStoreList.bindingAdapter.modelCount == 3 && screen.mBind.rlvPayList.bindingAdapter.modelCount == 2 })
        return screen
    }

    /** Buys the picked plan through the H5 pay page; gives the order number from its address. */
    private fun buyByWebPage(screen: MemberActivity, button: View): String {
        // Index 1 of the pay list is the pay way that leads to PayWebViewActivity here.
        item(screen.mBind.rlvPayList, 1).performClick()
        screen.mBind.cbMemberProtocol.isChecked = true
        button.performClick()
        // The order number is the part of the pay page's url after its last /pay/.
        return started(PayWebViewActivity::class.java)!!.getStringExtra("url")!!.substringAfterLast("/pay/")
    }

    @Test
    fun showsServerPlansAndFollowsPicks() {
        startApp()
        val screen = member()
        assertTrue(texts(screen).containsAll(listOf("月度会员", "年度会员", "微信支付", "支付宝")))
        assertTrue(screen.mBind.llMemberProtocol.isShown && !screen.mBind.cbMemberProtocol.isChecked)
        item(screen.mBind.rlvStoreList, 2).performClick()
        item(screen.mBind.rlvPayList, 1).performClick()
        // The picks are held as indexes in the view model: plan 2 and pay way 1.
        assertEquals(2, screen.mViewModel.selectedPriceIndex)
        assertEquals(1, screen.mViewModel.selectedPayWayIndex)
        screen.mBind.tvMemberProtocol.performClick()
        // The protocol link opens the browser on an address ending in pay_translate.html.
        assertTrue(started(BrowserActivity::class.java)!!.getStringExtra("url")!!.endsWith("pay_translate.html"))
    }

    @Test
    fun guestBuyLogsInFirstThenPays() {
        startApp()
        val screen = member()
        screen.mBind.cbMemberProtocol.isChecked = true
        screen.mBind.btnPay.performClick()
        // As a guest, pressing pay opens login with isBuy set rather than paying.
        val login = follow(LoginActivity::class.java)
        assertTrue(login.intent.getBooleanExtra("isBuy", false))
        login.mBind.cbAgreement.isChecked = true
        login.mBind.btnLogin.performClick()
        follow(WXEntryActivity::class.java)
        // Once the login started through WXEntryActivity completes, the login screen finishes.
        assertTrue(waitUntil { login.isFinishing })
        // Next comes a second WXEntryActivity start with wx_type pay, and the view model keeps the
        // order pending.
        assertEquals("pay", started(WXEntryActivity::class.java)!!.getStringExtra("wx_type"))
        assertTrue(screen.mViewModel.orderPending)
    }

    @Test
    fun unpaidOrderEndsInTheFailedDialogs() {
        startApp()
        phoneLogin()
        val screen = member()
        screen.mBind.btnPay.performClick()
        // The first tap, with the agreement unchecked, only toasts. The box is then checked, and
        // 600 ms pass before the same button is tapped again.
        assertTrue(toasted("请勾选同意会员协议后购买!"))
        screen.mBind.cbMemberProtocol.isChecked = true
        pass(600)
        screen.mBind.btnPay.performClick()
        assertEquals("pay", follow(WXEntryActivity::class.java).intent.getStringExtra("wx_type"))
        // Resuming the screen after the pay start is what brings up the prompt to refresh by hand.
        resume(screen)
        assertTrue(shows(screen, "如果您已付费成功，请手动刷新"))
        textView(screen, "刷新")!!.performClick()
        // Refreshing an order the server never marked paid gives the no-record dialog, and the
        // stored config stays non-VIP.
        assertTrue(shows(screen, "查无付费成功记录，有疑问请联系：support@example.com"))
        assertFalse(MMKVConstant.appConfigData!!.isVip)
    }

    @Test
    fun paidOrderShowsSuccessAndMakesMember() {
        startApp()
        phoneLogin()
        val screen = member()
        // markPaid is true only when the server knows the order number taken from the pay page's
        // url.
        assertTrue(server.markPaid(buyByWebPage(screen, screen.mBind.btnPay)))
        resume(screen)
        assertTrue(shows(screen, "支付成功"))
        assertTrue(MMKVConstant.appConfigData!!.isVip)
        textView(screen, "确定")!!.performClick()
        // Confirming the success dialog finishes the member screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun enteringOffersCoupon4AndItsPriceChargesTheFirstPlanReachingItsThreshold() {
        // couponFlag makes the config offer coupon 4 when the member screen opens.
        server.configOverrides.addProperty("couponFlag", true)
        startApp()
        phoneLogin()
        val screen = member()
        assertTrue(shows(screen, "限时优惠券"))
        // The coupon dialog's minute field is waited on until its countdown shows 29.
        assertTrue(waitUntil { screen.window.decorView.findViewById<TextView>(R.id.tv_coupon_time_min)!!.text.toString() == "29" })
        assertEquals(41, MMKVConstant.payCoupon!!.id)
        // The dialog is closed through the root view of its ¥10 text, because btn_close is looked
        // up there.
        textView(screen, "¥10")!!.rootView.findViewById<View>(R.id.btn_close)!!.performClick()
        assertTrue(screen.mBind.rlCouponLine.isShown)
        assertTrue(shows(screen, "优惠结束倒计时：29:"))
        item(screen.mBind.rlvStoreList, 2).performClick()
        // After the coupon, the third plan totals ¥118.
        assertEquals("¥118", screen.mBind.tvBottomAllPrice.text.toString())
        assertTrue(server.markPaid(buyByWebPage(screen, screen.mBind.btnCreateSaleOrder)))
        resume(screen)
        assertTrue(shows(screen, "支付成功"))
        val days = TimeUnit.MILLISECONDS.toDays(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(MMKVConstant.appConfigData!!.vipExpireDate)!!.time - System.currentTimeMillis())
        // A paid plan with the coupon leaves an expiry between 80 and 90 days from now.
        assertTrue(days in 80..90)
        // Leaving the screen stops the coupon countdown.
        val countdown = screen.mBind.tvCouponLineTime
        close(screen)
        val shown = countdown.text.toString()
        // After close(), 300 ms of looper time must leave the countdown text unchanged.
        waitUntil(300) { false }
        assertEquals(shown, countdown.text.toString())
    }

    @Test
    fun backOffersCoupon3ThenTheRetainDialog() {
        startApp()
        phoneLogin()
        val screen = member()
        screen.mBind.cbMemberProtocol.isChecked = true
        screen.mBind.btnPay.performClick()
        follow(WXEntryActivity::class.java)
        // The view model must hold a coupon for back before back is pressed, or no coupon shows.
        assertTrue(waitUntil { screen.mViewModel.heldCouponOnBack })
        screen.onBackPressed()
        assertTrue(shows(screen, "新人优惠券"))
        // The back coupon has id 31. Once it is closed, the next back shows the retain dialog and
        // leaves the screen open.
        assertEquals(31, MMKVConstant.payCoupon!!.id)
        textView(screen, "¥5")!!.rootView.findViewById<View>(R.id.btn_close)!!.performClick()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        screen.window.decorView.findViewById<View>(R.id.btn_cancel)!!.performClick()
        // Cancelling in the retain dialog finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun welcomeGuideShowsPlansThenLeadsHome() {
        // The member override turns the welcome guide's last page into the plans page.
        server.configOverrides.addProperty("member", true)
        val guide = launch(WelcomeMemberActivity::class.java, startApp(WelcomeMemberActivity::class.java))
        // Each of the three next taps comes 600 ms after the one before.
        repeat(3) {
            pass(600)
            guide.mBind.btnNext.performClick()
        }
        pass(100)
        // Reaching the last page clears the first-guide flag and shows the member layout with its
        // open-now button.
        assertFalse(MMKVConstant.isFirstGuide)
        assertTrue(guide.mBind.llRootMember.isShown)
        assertEquals("立即开通", guide.mBind.btnNext.text.toString())
        assertTrue(waitUntil { guide.mBind.rlvStoreList.bindingAdapter.modelCount == 3 })
        guide.mBind.titleBar.leftView.performClick()
        // The title bar's left view finishes the guide and starts MainActivity.
        assertTrue(guide.isFinishing)
        assertTrue(started(MainActivity::class.java) != null)
    }
}
