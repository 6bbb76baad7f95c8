/*
 * Runnable that passes the task's exception through g.k and hands the result to the object i's c
 * returns for the target. It does nothing when c gives null.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public final class FailureNotifier<TResult> implements Runnable {
    public final com.google.android.gms.tasks.i target;
    public final Task<TResult> task;

    public FailureNotifier(com.google.android.gms.tasks.i target, Task<TResult> task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        // The lock from a spans both the null check and the call.
        synchronized (com.google.android.gms.tasks.i.a(target)) {
            if (com.google.android.gms.tasks.i.c(target) != null) {
                com.google.android.gms.tasks.i.c(target).onFailure(
                        com.google.android.gms.common.internal.g.k(task.getException()));
            }
        }
    }
}
