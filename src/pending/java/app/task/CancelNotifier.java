/*
 * Runnable that calls onCanceled on whatever g's c returns for the target, and does nothing when
 * that is null.
 */
package app.task;

public final class CancelNotifier implements Runnable {
    public final com.google.android.gms.tasks.g<?> target;

    public CancelNotifier(com.google.android.gms.tasks.g<?> target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Holding the monitor from a across the check and the call keeps them consistent with
        // other code locking that object.
        synchronized (com.google.android.gms.tasks.g.a(target)) {
            if (com.google.android.gms.tasks.g.c(target) != null) {
                com.google.android.gms.tasks.g.c(target).onCanceled();
            }
        }
    }
}
