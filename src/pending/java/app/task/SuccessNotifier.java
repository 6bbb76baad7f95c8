/*
 * Runnable that passes task.getResult to the object j's c returns for the target, under the
 * monitor j's a returns. Delivery is skipped when c gives null.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public final class SuccessNotifier<TResult> implements Runnable {
    public final com.google.android.gms.tasks.j<TResult> target;
    public final Task<TResult> task;

    public SuccessNotifier(com.google.android.gms.tasks.j<TResult> target, Task<TResult> task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (com.google.android.gms.tasks.j.a(target)) {
            if (com.google.android.gms.tasks.j.c(target) != null) {
                // getResult is read only after the null check, while the lock is still held.
                com.google.android.gms.tasks.j.c(target).onSuccess(task.getResult());
            }
        }
    }
}
