package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.solvevo.translate.R
import cn.solvevo.translate.databinding.ActivityMobileLoginBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.e
import com.hjq.bar.TitleBar
import countdown.CountDownSupport
import countdown.Dispatcher
import events.RefreshEvents
import me.hgj.mvvmhelper.ext.a
import me.hgj.mvvmhelper.ext.k
import v3.b
import java.util.concurrent.TimeUnit

class MobileLoginActivity :
    BaseActivity<LoginViewModel, ActivityMobileLoginBinding>() {

    /**
     * Read once from the launching intent; when the extra is absent the screen behaves as a plain
     * login, not a purchase flow.
     */
    private val isBuy: Boolean by lazy { intent.getBooleanExtra("isBuy", false) }

    var countDownMillis = 59000L

    var countDownInterval = 1000L

    /**
     * Built lazily so the listener can reach mDatabind, which only exists after the layout is
     * inflated; 59000 ms at 1000 ms steps gives about 59 ticks.
     */
    val mCountDownTimerSupport: CountDownSupport by lazy {
        CountDownSupport(
            countDownMillis,
            countDownInterval
        ).apply {
            setListener(object : Dispatcher {
                override fun onTick(millisUntilFinished: Long) {
                    mDatabind.smsCodeButton.isEnabled = false
                    // The % 60 keeps the label within 0..59 seconds; with the 59000 ms default it
                    // never wraps, but a longer countDownMillis would show the wrong count.
                    mDatabind.smsCodeButton.text =
                        "${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60}秒"
                }

                override fun onCancel() {
                }

                // Only onFinish re-enables the button; onCancel leaves it as it was.
                override fun onFinish() {
                    mDatabind.smsCodeButton.isEnabled = true
                    mDatabind.smsCodeButton.text = "获取验证码"
                }
            })
        }
    }

    override fun isStatusBarImmersive() = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.D(object : b {
            override fun e(titleBar: TitleBar?) {
                finish()
            }
        })
        SpanUtils.c0(mDatabind.appEulaText)
            .a("登录，即表示同意")
            .a("《用户协议》")
            .x(a(R.color.color_4E59FE), true) { openEula(it) }
            .a("和")
            .a("《隐私政策》")
            .x(a(R.color.color_4E59FE), true) { openPrivacy(it) }
            .p()
    }

    override fun onBindViewClick() = mDatabind.run {
        k(mobileLoginButton, wechatLoginButton, smsCodeButton) {
            when (it) {
                smsCodeButton -> {
                    val mNumber = inputNumberEdit.text.toString().trim()
                    // The length check alone rejects empty input, so any 11-character string
                    // passes, not only digits.
                    if (mNumber.isEmpty() || mNumber.length != 11) {
                        ToastUtils.S("请输入正确的手机号码!")
                        return@k
                    }
                    mViewModel.getVerifyCode(mNumber)
                        ?.observe(this@MobileLoginActivity, Observer {
                            // The countdown starts only after the view model's result arrives, so
                            // a failed request leaves the button usable.
                            mCountDownTimerSupport.start()
                            ToastUtils.S("验证码已发送至:$mNumber")
                        })
                }
                mobileLoginButton -> {
                    // The agreement check comes before the number and code checks, so its message
                    // shows first.
                    if (!mDatabind.agreementCheckBox.isChecked) {
                        ToastUtils.S("请同意用户协议和隐私政策后登录!")
                        return@k
                    }
                    val mNumber = inputNumberEdit.text.toString().trim()
                    if (mNumber.isEmpty() || mNumber.length != 11) {
                        ToastUtils.S("请输入正确的手机号码!")
                        return@k
                    }
                    val mCode = inputCodeEdit.text.toString().trim()
                    if (mCode.isEmpty()) {
                        ToastUtils.S("请输入正确的验证码")
                        return@k
                    }
                    mViewModel.loginByMobile(mNumber, mCode)
                        ?.observe(this@MobileLoginActivity, Observer {
                            ToastUtils.S("登录成功!")
                            // finish() comes before the event is posted; the post still runs
                            // because the observer body continues after finish().
                            finish()
                            if (isBuy) {
                                // Flips the current value to notify listeners; the !! throws if
                                // refreshResult has never been given a value.
                                RefreshEvents.refreshResult().postValue(!RefreshEvents.refreshResult().value!!)
                            }
                        })
                }
                wechatLoginButton -> {
                    LoginActivity.start(isBuy = isBuy)
                    finish()
                }
            }
        }
    }

    private fun openEula(mView: View) {
        BrowserActivity.start(
            ActivityUtils.getTopActivity(),
            "http://www.app-legal.example/html/eula_translate.html"
        )
    }

    private fun openPrivacy(mView: View) {
        BrowserActivity.start(
            ActivityUtils.getTopActivity(),
            "http://www.app-legal.example/html/privacy_translate.html"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its ticks no longer write to the views of a destroyed activity.
        mCountDownTimerSupport.stop()
    }

    override fun onResume() {
        super.onResume()
        e.t3(this, false).h3(mDatabind.titleBar).T2(true).a1()
    }

    override fun getStateLayout() = null

    companion object Launcher {
        /**
         * The isBuy flag is carried in the intent so the wechat path can pass it on to
         * LoginActivity.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), isBuy: Boolean = false) {
            val intent = Intent(activity, MobileLoginActivity::class.java)
            intent.putExtra("isBuy", isBuy)
            ActivityUtils.startActivity(intent)
        }
    }
}
