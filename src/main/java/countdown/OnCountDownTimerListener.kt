/*
 * Hears a CountDownTimerSupport run: its ticks, its natural end, or a stop().
 */
package countdown

interface OnCountDownTimerListener {
    fun onTick(millisUntilFinished: Long)

    fun onFinish()

    fun onCancel()
}
