/*
 * Wraps Android's CountDownTimer so one object can be started again. Each start cancels any
 * running timer and builds a fresh one, and one listener hears ticks, the natural finish and
 * manual stops.
 */
package countdown

import android.os.CountDownTimer

/** A restartable countdown: start() begins again from millisInFuture; stop() cancels it. */
class CountDownTimerSupport(private val millisInFuture: Long, private val countDownInterval: Long) {
    private var listener: OnCountDownTimerListener? = null
    private var timer: CountDownTimer? = null

    fun setOnCountDownTimerListener(listener: OnCountDownTimerListener) {
        this.listener = listener
    }

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared on finish, so a later stop() returns early and sends no onCancel for a
                // run that already ended.
                timer = null
                listener?.onFinish()
            }
        }.start()
    }

    fun stop() {
        val running = timer ?: return
        running.cancel()
        timer = null
        listener?.onCancel()
    }
}
