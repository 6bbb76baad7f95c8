/*
 * Signs the user in, either through third-party authorization or by handing off to the
 * mobile-number screen. The login button starts authorization only when the agreement box is
 * ticked. The code that comes back on the shared LoginLiveData event is passed to the view model,
 * and a successful result closes the screen. The isBuy extra is carried from start to the mobile
 * screen, and after a successful login here it flips the shared payment flag.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.solvevo.translate.R
import cn.solvevo.translate.databinding.ActivityLoginBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.bar.TitleBar
import com.daldero.library.login.LoginLiveData
import com.daldero.library.login.api.LoginManagerHolder
import event.RefreshEvents
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import com.hjq.bar.OnTitleBarListener

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Defaults to false when the screen is opened without the extra.
     */
    private val isBuy by lazy {
        intent.getBooleanExtra("isBuy", false)
    }

    /**
     * The layout's own titleBar is used instead of the base class's bar; getTitleBarView returning
     * null goes with this.
     */
    override fun shouldShowTitleBar(): Boolean = false

    override fun initObserver() {
        // Each WeChat sign-in code starts a login request through the view model.
        LoginLiveData.instance.wechatCodeEvent.observe(this) {
            // A null result from loginByWx means no request is observed and the screen stays open.
            mViewModel.loginByWx(it)?.observe(this) {
                ToastUtils.showLong("登录成功!")
                finish()
                if (isBuy) {
                    // Toggles the flag rather than setting it, so every successful purchase-path
                    // login posts a changed value; the !! requires the flag to already hold a
                    // value.
                    RefreshEvents.payFlagLiveData.postValue(!RefreshEvents.payFlagLiveData.value!!)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
        // The two bracketed spans are clickable and colored; each opens its document in
        // BrowserActivity.
        SpanUtils.with(mBind.tvAgreement).append("登录，即表示同意")
            .append("《用户协议》").setClickSpan(
                getColorExt(
                    R.color.color_4E59FE
                ), true
            ) {
                BrowserActivity.start(url = "http://www.app-vendor.example/html/eula_translate.html")
            }
            .append("和")
            .append("《隐私政策》").setClickSpan(
                getColorExt(
                    R.color.color_4E59FE
                ), true
            ) {
                BrowserActivity.start(url = "http://www.app-vendor.example/html/privacy_translate.html")
            }
            .create()
    }

    override fun onBindViewClick() {
        mBind.run {
            setOnclickNoRepeat(btnLogin, btnMobileLogin) {
                when (it) {
                    btnLogin -> {
                        // Returning from the lambda only skips this click; the screen stays open
                        // with a toast.
                        if (!mBind.cbAgreement.isChecked) {
                            ToastUtils.showLong("请同意用户协议和隐私政策后登录!")
                            return@setOnclickNoRepeat
                        }
                        LoginManagerHolder.instance.login() // sends WeChat SendAuth
                    }
                    btnMobileLogin -> {  //手机号登录
                        // isBuy is forwarded so the mobile screen can continue the purchase path,
                        // and this screen then closes so it is not left underneath.
                        MobileLoginActivity.start(isBuy = this@LoginActivity.isBuy)
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Status-bar styling is reapplied on every resume, fitting the title bar below the status
        // bar with dark status-bar text.
        immersionBar {
            titleBar(mBind.titleBar)
            statusBarDarkFont(true)
        }
    }

    override fun getTitleBarView(): View? = null

    companion object LoginStarter {
        /**
         * isBuy defaults to false, so ordinary callers pass only an activity, or nothing.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), isBuy: Boolean = false) {
            val intent = Intent(activity, LoginActivity::class.java).apply {
                putExtra("isBuy", isBuy)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
