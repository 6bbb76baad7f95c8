/*
 * Coupon-retention popup that shows the coupon's remark and amount and counts down its remaining
 * time. The lazy timer reads millisInFuture only when it is built. Each tick rewrites three text
 * views, and when the count finishes the popup closes. Any button closes the popup, then reports
 * to the listener: confirm passes the coupon, the others call onCancel.
 */
package cn.solvevo.translate.ui.dialog

import countdown.CountDownTimerSupport
import countdown.OnCountDownTimerListener

import android.content.Context

import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.formatAmount
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.CouponResultData
import cn.solvevo.translate.databinding.LayoutDialogCouponBackBinding

import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView

import java.util.concurrent.TimeUnit

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils

import listener.OnCouponListener

class CouponBackDialog(
    context: Context,
    val coupon: CouponResultData.PayCoupon,
    val callBack: OnCouponListener
) : CenterPopupView(context) {
    private val mBind: LayoutDialogCouponBackBinding by lazy {
        LayoutDialogCouponBackBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_coupon_back
    }

    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(activity, 305f)
    }

    override fun onCreate() {
        trackEvent("Retain_coupon")
        mBind.run {
            tvCouponRemark.text = coupon.configJson.remark
            // The currency sign gets its own smaller font size; the amount follows as
            // formatAmount(0) returns it.
            SpanUtils.with(tvCouponPrice).append("¥").setFontSize(15, true)
                .append(String.format("%s", coupon.money.formatAmount(0))).create()
            // Must come before the timer's first access on the next line, because the lazy block
            // reads this field once when it builds the timer. A later change has no effect.
            millisInFuture = coupon.remainingMillis
            mCountDownTimerSupport.start()
            setOnclickNoRepeat(btnCancel, btnConfirm, btnClose) {
                dismissWith {
                    if (it == btnConfirm) {
                        trackEvent("Retain_coupon_success")
                        callBack.onConfirm(coupon)
                    } else {
                        trackEvent("Retain_coupon_reject")
                        callBack.onCancel()
                    }
                }
            }
        }
    }

    var millisInFuture: Long = 0

    /**
     * Tick period in milliseconds; like millisInFuture, it is read only when the timer is built.
     */
    var countDownInterval: Long = 82

    val mCountDownTimerSupport: CountDownTimerSupport by lazy {
        CountDownTimerSupport(millisInFuture, countDownInterval).apply {
            setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Minutes are not wrapped at 60, and the last field is millis % 1000 with no
                    // width limit. For example, 65,432 ms gives 01:05:432.
                    val hms: String = String.format(
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),  //分钟格式化
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60, //秒格式化
                        millisUntilFinished % 1000 //毫秒格式化
                    )

                    val splitTime = hms.split(":")
                    mBind.run {
                        tvCouponTimeMin.text = splitTime[0]
                        tvCouponTimeSec.text = splitTime[1]
                        tvCouponTimeMs.text = splitTime[2]
                    }
                }

                override fun onCancel() {

                }

                override fun onFinish() {
                    dismiss()
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimerSupport.stop()
    }
}
