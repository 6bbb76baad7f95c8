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
import me.hgj.mvvmhelper.ext.a
import me.hgj.mvvmhelper.ext.k
import v3.b

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    private val isBuy by lazy {
        intent.getBooleanExtra("isBuy", false)
    }

    override fun shouldShowTitleBar(): Boolean = false

    override fun initObserver() {
        // Despite its name, logoutEvent carries the WeChat login result here, and each emission
        // starts a login request through the view model.
        LoginLiveData.instanceLazy.logoutEvent.observe(this) {
            mViewModel.loginByWx(it)?.observe(this) {
                ToastUtils.S("登录成功!")
                finish()
                if (isBuy) {
                    // Flipping the current boolean makes every successful login post a changed
                    // value, so observers fire even when the previous post was identical; throws
                    // if the event has no value yet.
                    RefreshEvents.refreshResult().postValue(!RefreshEvents.refreshResult().value!!)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.D(object : b {
            override fun e(titleBar: TitleBar?) {
                finish()
            }
        })
        SpanUtils.c0(mBind.tvAgreement).a("登录，即表示同意")
            .a("《用户协议》").x(
                a(
                    R.color.color_4E59FE
                ), true
            ) {
                BrowserActivity.start(url = "http://www.app-vendor.example/html/eula_translate.html")
            }
            .a("和")
            .a("《隐私政策》").x(
                a(
                    R.color.color_4E59FE
                ), true
            ) {
                BrowserActivity.start(url = "http://www.app-vendor.example/html/privacy_translate.html")
            }
            .p()
    }

    override fun onBindViewClick() {
        mBind.run {
            k(btnLogin, btnMobileLogin) {
                when (it) {
                    btnLogin -> {
                        // Login through the manager only starts once the agreement box is checked;
                        // mobile login below skips this check.
                        if (!mBind.cbAgreement.isChecked) {
                            ToastUtils.S("请同意用户协议和隐私政策后登录!")
                            return@k
                        }
                        LoginManagerHolder.get().login()
                    }
                    btnMobileLogin -> {  //手机号登录
                        // isBuy is forwarded so the mobile login screen can trigger the same
                        // refresh after a successful login, and this screen closes.
                        MobileLoginActivity.start(isBuy = this@LoginActivity.isBuy)
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume so the status bar styling is restored each time the screen returns
        // to the foreground.
        immersionBar {
            titleBar(mBind.titleBar)
            statusBarDarkFont(true)
        }
    }

    override fun getTitleBarView(): View? = null

    companion object LoginStarter {
        fun start(activity: Activity = ActivityUtils.getTopActivity(), isBuy: Boolean = false) {
            val intent = Intent(activity, LoginActivity::class.java).apply {
                putExtra("isBuy", isBuy)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
