/*
 * Lets the user sign in with a phone number and an SMS code. Tapping the code button checks the
 * number, asks LoginViewModel for a code and, once the LiveData delivers a value, starts a
 * countdown. The countdown keeps the button disabled and shows the seconds left until it finishes.
 * Tapping login requires the agreement checkbox, the number and a non-empty code before calling
 * loginByMobile. On success the screen closes and, when it was opened with the isBuy extra, the
 * shared pay flag is flipped. The isBuy flag is passed on when the user switches to the other
 * login screen.
 */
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
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import countdown.CountDownTimerSupport
import countdown.OnCountDownTimerListener
import event.RefreshEvents
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import com.hjq.bar.OnTitleBarListener
import java.util.concurrent.TimeUnit

class MobileLoginActivity :
    BaseActivity<LoginViewModel, ActivityMobileLoginBinding>() {

    /**
     * Read once from the extra set by Launcher.start. A missing extra gives false, so a successful
     * login then leaves the pay flag alone.
     */
    private val isBuy: Boolean by lazy { intent.getBooleanExtra("isBuy", false) }

    /**
     * Both timing values are read only when mCountDownTimerSupport is first accessed, so changing
     * either afterwards does not alter a timer that already exists.
     */
    var countDownMillis = 59000L

    var countDownInterval = 1000L

    /**
     * Built lazily so the listener can reach mBind, which only exists after the layout is
     * inflated; 59000 ms at 1000 ms steps gives about 59 ticks.
     */
    val mCountDownTimerSupport: CountDownTimerSupport by lazy {
        CountDownTimerSupport(
            countDownMillis,
            countDownInterval
        ).apply {
            setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Disabling on every tick keeps the button locked for the whole countdown, so
                    // no second code can be requested until onFinish runs.
                    mBind.btnSmsCode.isEnabled = false
                    // Example: 59000 ms left gives 59 s, and 59 % 60 shows 59 seconds. toSeconds
                    // truncates, so 900 ms left shows 0.
                    mBind.btnSmsCode.text =
                        "${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60}秒"
                }

                override fun onCancel() {
                }

                // Restores the button to its clickable state and original label, so a new code can
                // be requested.
                override fun onFinish() {
                    mBind.btnSmsCode.isEnabled = true
                    mBind.btnSmsCode.text = "获取验证码"
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar's left button closes this screen.
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
        // Builds the agreement line with two clickable spans in the same colour, routed to
        // openEula and openPrivacy. The true argument is passed to both spans.
        SpanUtils.with(mBind.tvAppEula)
            .append("登录，即表示同意")
            .append("《用户协议》")
            .setClickSpan(getColorExt(R.color.color_4E59FE), true) { openEula(it) }
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(getColorExt(R.color.color_4E59FE), true) { openPrivacy(it) }
            .create()
    }

    /**
     * All three buttons share one handler that branches on the clicked view.
     */
    override fun onBindViewClick() = mBind.run {
        setOnclickNoRepeat(btnMobileLogin, btnGoWx, btnSmsCode) {
            when (it) {
                btnSmsCode -> {
                    val mNumber = etInputNumber.text.toString().trim()
                    // Only the length is checked: any trimmed input of exactly 11 characters
                    // passes. Anything else shows a toast and stops.
                    if (mNumber.isEmpty() || mNumber.length != 11) {
                        ToastUtils.showLong("请输入正确的手机号码!")
                        return@setOnclickNoRepeat
                    }
                    // Because of the ?. call, a null LiveData attaches no observer, so the
                    // countdown and the toast happen only when a value is delivered.
                    mViewModel.getVerifyCode(mNumber)
                        ?.observe(this@MobileLoginActivity, Observer {
                            mCountDownTimerSupport.start()
                            ToastUtils.showLong("验证码已发送至:$mNumber")
                        })
                }
                btnMobileLogin -> {
                    // The agreement check runs first, so without it neither the number nor the
                    // code is validated.
                    if (!mBind.checkBox.isChecked) {
                        ToastUtils.showLong("请同意用户协议和隐私政策后登录!")
                        return@setOnclickNoRepeat
                    }
                    val mNumber = etInputNumber.text.toString().trim()
                    if (mNumber.isEmpty() || mNumber.length != 11) {
                        ToastUtils.showLong("请输入正确的手机号码!")
                        return@setOnclickNoRepeat
                    }
                    val mCode = etInputCode.text.toString().trim()
                    if (mCode.isEmpty()) {
                        ToastUtils.showLong("请输入正确的验证码")
                        return@setOnclickNoRepeat
                    }
                    // As with the code request, finishing and the pay flag depend on the LiveData
                    // delivering a value.
                    mViewModel.loginByMobile(mNumber, mCode)
                        ?.observe(this@MobileLoginActivity, Observer {
                            ToastUtils.showLong("登录成功!")
                            // finish() only schedules the close, so the rest of this lambda,
                            // including the pay flag update, still runs.
                            finish()
                            if (isBuy) {
                                // Flips the current value to notify listeners; the !! throws if
                                // payFlagLiveData has never been given a value.
                                RefreshEvents.payFlagLiveData.postValue(!RefreshEvents.payFlagLiveData.value!!)
                            }
                        })
                }
                btnGoWx -> {
                    // Passes isBuy on so the purchase context survives the switch. Finishing keeps
                    // Back from returning here.
                    LoginActivity.start(isBuy = isBuy)
                    finish()
                }
            }
        }
    }

    /**
     * Opens the user agreement page in BrowserActivity, started from the current top activity.
     */
    private fun openEula(mView: View) {
        BrowserActivity.start(
            ActivityUtils.getTopActivity(),
            "http://www.app-legal.example/html/eula_translate.html"
        )
    }

    /**
     * Same as openEula but for the privacy policy page.
     */
    private fun openPrivacy(mView: View) {
        BrowserActivity.start(
            ActivityUtils.getTopActivity(),
            "http://www.app-legal.example/html/privacy_translate.html"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick touches mBind after destruction. If no code was ever
        // requested, this first access also builds the timer.
        mCountDownTimerSupport.stop()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume. It pushes the title bar below the status bar and uses dark
        // status bar icons.
        ImmersionBar.with(this, false).titleBarMarginTop(mBind.titleBar).statusBarDarkFont(true).init()
    }

    companion object Launcher {
        /**
         * The context defaults to the top activity. isBuy is stored under the same key that the
         * isBuy property reads.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), isBuy: Boolean = false) {
            val intent = Intent(activity, MobileLoginActivity::class.java)
            intent.putExtra("isBuy", isBuy)
            ActivityUtils.startActivity(intent)
        }
    }
}
