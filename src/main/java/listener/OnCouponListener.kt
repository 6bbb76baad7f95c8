package listener

import cn.solvevo.translate.data.CouponResultData

/** The answer of a coupon dialog. */
interface OnCouponListener {
    /**
     * Receives the coupon the user picked; onCancel means none was taken.
     */
    fun onConfirm(coupon: CouponResultData.PayCoupon)

    fun onCancel()
}
