/*
 * Robolectric flow tests of the account screens: WeChat and phone sign-in, sign-out back to a
 * guest, closing an account, and the settings rows. Each test begins with startApp(), then drives
 * the real activities through their bound views. It checks the stored user in MMKVConstant,
 * toasts, the screens started, or a raw server reply. Helpers such as launch, follow, waitUntil,
 * pass and server come from ScreenFlowBase.
 */
package cn.solvevo.translate

import android.webkit.WebView
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.BrowserActivity
import cn.solvevo.translate.ui.activity.CollectListActivity
import cn.solvevo.translate.ui.activity.LoginActivity
import cn.solvevo.translate.ui.activity.MemberActivity
import cn.solvevo.translate.ui.activity.MobileLoginActivity
import cn.solvevo.translate.ui.activity.ScreenTranslationTutorialActivity
import cn.solvevo.translate.ui.activity.SettingActivity
import cn.solvevo.translate.ui.activity.TranslateHistoryActivity
import cn.solvevo.translate.ui.activity.UserInfoActivity
import cn.solvevo.translate.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import me.hgj.mvvmhelper.ext.toJsonStr
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.net.HttpURLConnection
import java.net.URL

/**
 * Robolectric runs the activities on the JVM, so bound views can be clicked and read without a
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest : ScreenFlowBase() {

    /**
     * Takes a guest from settings through the login screen's agreement check into WeChat sign-in
     * and back. Settings must then show the WeChat user with no membership, and the same row must
     * open user info instead of login.
     */
    @Test
    fun weChatLoginEndsLoggedInAndShowsInSettings() {
        startApp()
        val settings = launch(SettingActivity::class.java)
        // A fresh start is a guest, which settings shows as 游客.
        assertEquals("游客", settings.mBind.tvUserVipState.text.toString())
        settings.mBind.rlUserInfo.performClick()
        val login = follow(LoginActivity::class.java)
        // With the agreement unticked, the login button only toasts the agreement prompt; the flow
        // goes on only after the box is ticked.
        login.mBind.btnLogin.performClick()
        assertTrue(toasted("请同意用户协议和隐私政策后登录!"))
        pass(600)
        login.mBind.cbAgreement.isChecked = true
        login.mBind.btnLogin.performClick()
        // The click must hand off to WXEntryActivity, and the login screen must then finish on its
        // own, which waitUntil checks.
        follow(WXEntryActivity::class.java)
        assertTrue(waitUntil { login.isFinishing })
        // The new name and membership text are checked only after settings is resumed.
        resume(settings)
        assertTrue(settings.mBind.tvUserName.text.startsWith("WeChat user"))
        assertEquals("未开通会员", settings.mBind.tvUserVipState.text.toString())
        pass(600)
        // Once logged in, the same row opens UserInfoActivity rather than LoginActivity as it does
        // for a guest.
        settings.mBind.rlUserInfo.performClick()
        assertNotNull(started(UserInfoActivity::class.java))
    }

    /** WeChat sign-in on the login screen, the agreement ticked. */
    private fun weChatLogin() {
        // Starts on the login screen directly with the agreement ticked, skipping the unticked
        // check of the first test.
        val login = launch(LoginActivity::class.java)
        login.mBind.cbAgreement.isChecked = true
        login.mBind.btnLogin.performClick()
        follow(WXEntryActivity::class.java)
        assertTrue(waitUntil { login.isFinishing })
    }

    /**
     * Signs in with WeChat, notes the user id, translates once, signs out and signs in again. It
     * expects the same id back and a history holding just that one translation.
     */
    @Test
    fun weChatSignInAfterLogOutIsTheSameUserWithTheirHistory() {
        startApp()
        weChatLogin()
        val user = MMKVConstant.appUserData!!.user!!.id
        // The translation goes straight through TranslateApi, so it is made as the signed-in user
        // without any screen.
        runBlocking { TranslateApi.getGeneralTranslate(mapOf("content" to "hello", "source" to "en", "target" to "zh").toJsonStr()).await() }
        val info = launch(UserInfoActivity::class.java)
        info.mBind.btnSignOut.performClick()
        // Sign-out counts as done only when the info screen has closed and the stored user is a
        // guest again (isGuest 1).
        assertTrue(waitUntil { info.isFinishing && MMKVConstant.appUserData!!.user!!.isGuest == 1 })
        weChatLogin()
        // The same id after a fresh sign-in shows the account was found again rather than created
        // anew; the history must hold exactly "hello".
        assertEquals(user, MMKVConstant.appUserData!!.user!!.id)
        assertEquals(listOf("hello"), runBlocking { TranslateApi.getLastUserHistoryList().await() }.map { it.content })
    }

    /**
     * Phone login: a short number is refused before any request, and a valid one gets a code. A
     * wrong code leaves the user a guest, while the right one logs in with a masked nickname.
     */
    @Test
    fun phoneLoginTakesTheServersCodeAndRefusesOthers() {
        startApp()
        val screen = launch(MobileLoginActivity::class.java)
        // Seven digits fail the number check, so the click only toasts.
        screen.mBind.etInputNumber.setText("1380000")
        screen.mBind.btnSmsCode.performClick()
        assertTrue(toasted("请输入正确的手机号码!"))
        screen.mBind.etInputNumber.setText("13900000000")
        pass(600)
        screen.mBind.btnSmsCode.performClick()
        // Waits until server.verifyCode has a code for the number and the button text has turned
        // into a countdown ending in 秒.
        assertTrue(waitUntil { server.verifyCode("13900000000") != null && screen.mBind.btnSmsCode.text.endsWith("秒") })
        val code = server.verifyCode("13900000000")!!
        // Picks a code sure to differ from the server's: 111111 if the real code is 000000, else
        // 000000.
        screen.mBind.etInputCode.setText(if (code == "000000") "111111" else "000000")
        screen.mBind.checkBox.isChecked = true
        screen.mBind.btnMobileLogin.performClick()
        assertTrue(toasted("wrong verification code"))
        // The wrong code must not sign in, so the stored user is still a guest.
        assertEquals(1, MMKVConstant.appUserData!!.user!!.isGuest)
        screen.mBind.etInputCode.setText(code)
        pass(600)
        screen.mBind.btnMobileLogin.performClick()
        assertTrue(waitUntil { screen.isFinishing })
        // 13900000000 shows as 139****0000, with the middle four digits masked.
        assertEquals("139****0000", MMKVConstant.appUserData!!.user!!.nickName)
    }

    /**
     * Checks the settings labels and the version text, then taps rows 0, 1, 2, 4 and 5 and expects
     * their screens. The VIP bar must open the member screen with scheme "Mine", and the user row
     * must open login for a guest.
     */
    @Test
    fun eachSettingsRowOpensItsScreen() {
        startApp()
        val settings = launch(SettingActivity::class.java)
        assertTrue(texts(settings).containsAll(listOf("我的收藏", "翻译记录", "截屏翻译教程", "隐私政策", "用户协议", "1.0.0")))
        // Keys are row positions in the list; rows 4 and 5 both open BrowserActivity, and row 3 is
        // not tapped.
        val rows = mapOf(0 to CollectListActivity::class.java, 1 to TranslateHistoryActivity::class.java,
            2 to ScreenTranslationTutorialActivity::class.java, 4 to BrowserActivity::class.java, 5 to BrowserActivity::class.java)
        rows.forEach { (row, screen) ->
            item(settings.mBind.rlvList, row).performClick()
            // The screen's simple name labels the failure, so a failing run names the row whose
            // screen did not start.
            assertNotNull(screen.simpleName, started(screen))
        }
        settings.mBind.rlSettingVipRoot.performClick()
        assertEquals("Mine", started(MemberActivity::class.java)!!.getStringExtra("scheme"))
        settings.mBind.rlUserInfo.performClick()
        // Still a guest here, so the user row goes to login.
        assertNotNull(started(LoginActivity::class.java))
    }

    /**
     * Phone login, then sign-out. The info screen must show the masked number, and afterwards the
     * stored user must be a guest with the stored VIP text 游客.
     */
    @Test
    fun logOutReturnsToAGuest() {
        startApp()
        // The nickname check below expects phoneLogin's number masked as 138****0000.
        phoneLogin()
        val screen = launch(UserInfoActivity::class.java)
        assertEquals("138****0000", screen.mBind.tvNickName.text.toString())
        screen.mBind.btnSignOut.performClick()
        assertTrue(waitUntil { screen.isFinishing })
        assertEquals(1, MMKVConstant.appUserData!!.user!!.isGuest)
        // Sign-out resets the stored config's VIP text as well as the user.
        assertEquals("游客", MMKVConstant.appConfigData!!.vipStatusText)
    }

    /**
     * Closing the account: after the confirm dialog the screen closes, and the old session id then
     * gets code 401 from the server.
     */
    @Test
    fun closingTheAccountEndsItsSessionAndLeavesTheApp() {
        startApp()
        phoneLogin()
        // The session id is kept so that the request below can use it after the account is closed.
        val session = MMKVConstant.appSessionid
        val screen = launch(UserInfoActivity::class.java)
        screen.mBind.btnLogout.performClick()
        assertTrue(shows(screen, "确定后将注销账号"))
        textView(screen, "确定")!!.performClick()
        assertTrue(waitUntil { screen.isFinishing })
        // A raw POST with an empty JSON body, outside the app's request layer, so the old session
        // id goes into the query unchanged.
        val reply = (URL("${RxHttp.baseUrl}api/user/getUserFreeCount?sessionid=$session").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("{}".toByteArray()) }
            inputStream.use { String(it.readBytes()) }
        }
        // The reply text is the failure message, so a failing run shows what the server answered.
        assertTrue(reply, reply.contains("\"code\":401"))
    }

    /**
     * Taps row 5, the user agreement, and expects the browser to load the agreement page into its
     * WebView and stay open.
     */
    @Test
    fun browserOpensTheAgreementPage() {
        startApp()
        val settings = launch(SettingActivity::class.java)
        item(settings.mBind.rlvList, 5).performClick()
        val browser = follow(BrowserActivity::class.java)
        // Takes the first WebView among the container's child views; Robolectric's shadow then
        // reports the last URL it loaded.
        val web = views(browser.mBind.webContainer).filterIsInstance<WebView>().first()
        assertEquals("http://www.app-docs.example/html/eula_translate.html", shadowOf(web).lastLoadedUrl)
        assertFalse(browser.isFinishing)
    }
}
