/*
 * Runnable that hands the whole task to the object h's c returns for the target, under the monitor
 * h's a returns. It follows the same pattern as the cancel, failure and success notifiers.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public final class CompleteNotifier<TResult> implements Runnable {
    public final com.google.android.gms.tasks.h<TResult> target;
    public final Task<TResult> task;

    public CompleteNotifier(com.google.android.gms.tasks.h<TResult> target, Task<TResult> task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (com.google.android.gms.tasks.h.a(target)) {
            // When c yields null, delivery is skipped without error.
            if (com.google.android.gms.tasks.h.c(target) != null) {
                com.google.android.gms.tasks.h.c(target).onComplete(task);
            }
        }
    }
}
