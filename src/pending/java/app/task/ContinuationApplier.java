/*
 * Applies a ContinuationTask's continuation to a finished task and records the outcome on the
 * owner's l. Cancellation goes to C, a thrown failure goes to A, and the returned value goes to y.
 * ContinuationTask.onComplete schedules this on the owner's executor.
 */
package app.task;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class ContinuationApplier<TResult> implements Runnable {
    public final Task<TResult> task;
    public final ContinuationTask owner;

    public ContinuationApplier(ContinuationTask owner, Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled source task short-circuits, so the continuation is never called for it.
        if (task.isCanceled()) {
            ContinuationTask.getTask(owner).C();
            return;
        }

        Object continuationResult;

        try {
            continuationResult = ContinuationTask.getContinuation(owner).then(task);
        } catch (RuntimeExecutionException exception) {
            // When its cause is an Exception, a RuntimeExecutionException is unwrapped so A sees
            // the underlying failure. Otherwise the wrapper itself is passed.
            if (exception.getCause() instanceof Exception) {
                ContinuationTask.getTask(owner).A((Exception) exception.getCause());
            } else {
                ContinuationTask.getTask(owner).A(exception);
            }
            return;
        } catch (Exception exception) {
            ContinuationTask.getTask(owner).A(exception);
            return;
        }

        ContinuationTask.getTask(owner).y(continuationResult);
    }
}
