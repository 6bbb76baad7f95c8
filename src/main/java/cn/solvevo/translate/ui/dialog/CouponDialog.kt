/*
 * Shows a centered popup for a payment coupon with its title, remark, yuan price and a live
 * countdown, and reports the user's choice to an OnCouponListener. onCreate marks a coupon shown
 * for the first time as active and saves it, copies its remaining time into millisInFuture and
 * only then starts the lazily built timer. The timer writes minutes, seconds and milliseconds into
 * three text views and dismisses the popup when time runs out, and onDestroy stops it.
 */
package cn.solvevo.translate.ui.dialog

import android.content.Context
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.formatAmount
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.CouponResultData
import cn.solvevo.translate.databinding.LayoutDialogCoupon2Binding
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import countdown.CountDownTimerSupport
import countdown.OnCountDownTimerListener
import listener.OnCouponListener
import java.util.concurrent.TimeUnit
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils

class CouponDialog(
    context: Context,
    val coupon: CouponResultData.PayCoupon,
    val callBack: OnCouponListener
) : CenterPopupView(context) {
    private val binding by lazy { LayoutDialogCoupon2Binding.bind(popupImplView) }

    var millisInFuture = 0L
    var countDownInterval = 82L
    /**
     * Built on first access with the values millisInFuture and countDownInterval hold at that
     * moment, so both must be set before anything touches countDownTimer; later changes are not
     * seen by the timer.
     */
    private val countDownTimer by lazy {
        CountDownTimerSupport(millisInFuture, countDownInterval).also {
            it.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Minutes are not wrapped at 60, so hours fold into them: 3,725,432 ms gives
                    // 62 minutes, 5 seconds and 432 ms.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    // The millisecond part can have three digits, and %02d only pads values under
                    // 10; 3,725,432 ms formats as 62:05:432 and splits into three fields.
                    val millis = millisUntilFinished % 1000
                    val format = String.format("%02d:%02d:%02d", minutes, seconds, millis)
                    val split = format.split(":")
                    binding.tvCouponTimeMin.text = split[0]
                    binding.tvCouponTimeSec.text = split[1]
                    binding.tvCouponTimeMs.text = split[2]
                }

                override fun onFinish() {
                    dismiss()
                }

                override fun onCancel() {
                }
            })
        }
    }

    override fun onCreate() {
        trackEvent("Back_coupon")
        // A coupon with isActive 0 gets its start time stamped and is saved back to storage, so a
        // later showing skips this block and keeps the first createTime.
        if (coupon.isActive == 0) {
            coupon.isActive = 1
            coupon.createTime = System.currentTimeMillis()
            MMKVConstant.payCoupon = coupon
        }
        binding.apply {
            tvCouponTitle.text = coupon.configJson.title
            tvCouponRemark.text = coupon.configJson.remark
            // The ¥ sign is given a 15sp font size, and the amount appended after it keeps the
            // view's own size.
            SpanUtils.with(tvCouponPrice)
                .append("¥")
                .setFontSize(15, true)
                .append(String.format("%s", coupon.money.formatAmount(0)))
                .create()
            // This must run before countDownTimer is first touched on the next line, since the
            // lazy timer reads millisInFuture only once.
            millisInFuture = coupon.remainingMillis
            countDownTimer.start()
            setOnclickNoRepeat(btnConfirm, btnClose) {
                // The listener runs only after the dismiss finishes: the confirm button sends the
                // success event and calls onConfirm, and the close button calls onCancel.
                dismissWith {
                    if (it == btnConfirm) {
                        trackEvent("Back_coupon_success")
                        callBack.onConfirm(coupon)
                    } else {
                        callBack.onCancel()
                    }
                }
            }
        }
    }

    /**
     * Caps the popup width at 305dp, converted to pixels for the current screen.
     */
    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(activity, 305f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticking so no further callbacks write to the views or call dismiss once the
        // popup is gone.
        countDownTimer.stop()
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_coupon_2
}
