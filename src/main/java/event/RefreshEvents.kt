package event

import com.kunminx.architecture.domain.message.MutableResult

/**
 * App-wide refresh flags. Senders post the negation of the current value, so every post is a
 * change; observers only get posts made after they start observing.
 */
object RefreshEvents {
    /** Toggled after a login, so a payment that waited for it goes on. */
    val payFlagLiveData = MutableResult(false)

    /** Toggled after history is cleared, so the history lists reload. */
    val historyRefresh = MutableResult(false)
}
