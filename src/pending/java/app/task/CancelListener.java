/*
 * Single no-argument callback, called by CancelNotifier and implemented by both continuation
 * bridges.
 */
package app.task;

public interface CancelListener {
    void onCanceled();
}
