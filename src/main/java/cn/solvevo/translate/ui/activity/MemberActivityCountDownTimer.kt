/*
 * Counts down a coupon offer, every 88 ms rewriting the coupon line with the second and third
 * colon-separated fields of formatTime plus two fraction digits, and hides the coupon bar at the
 * end.
 */
package cn.solvevo.translate.ui.activity

import android.os.CountDownTimer

import me.hgj.mvvmhelper.ext.gone

class MemberActivityCountDownTimer(
    private val activity: MemberActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 88) {

    override fun onTick(millisUntilFinished: Long) {
        // Takes the second and third digits from the right of the remaining milliseconds, so 12345
        // gives "34"; at 100 ms or less it is empty.
        val cents = if (millisUntilFinished > 100) {
            millisUntilFinished.toString().run {
                substring(length - 3, length - 1)
            }
        } else {
            ""
        }
        val result = activity.orderCouponsViewModel.formatTime(millisUntilFinished / 1000, ":")
            .split(":")
        activity.mBind.tvCouponLineTime.text =
            "优惠结束倒计时：%s:%s:%s".format(result[1], result[2], cents)
    }

    /**
     * The coupon bar is hidden when the countdown ends.
     */
    override fun onFinish() {
        activity.mBind.rlCouponLine.gone()
    }
}
