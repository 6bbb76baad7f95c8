/*
 * Runs a ContinuationBridge's continuation on the finished task. When that yields a Task, the
 * bridge is subscribed to it so its outcome is forwarded to the bridge's l. Exceptions thrown by
 * the continuation go straight to A, unwrapped as in ContinuationApplier.
 */
package app.task;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationRunnable<TResult> implements Runnable {
    public final Task<TResult> task;
    public final ContinuationBridge owner;

    public ContinuationRunnable(ContinuationBridge owner, Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task<?> continuationTask;

        try {
            // There is no isCanceled check here, so the continuation receives the task whatever
            // state it ended in.
            continuationTask = (Task<?>) ContinuationBridge.getContinuation(owner).then(task);
        } catch (RuntimeExecutionException exception) {
            if (exception.getCause() instanceof Exception) {
                ContinuationBridge.getTask(owner).A((Exception) exception.getCause());
            } else {
                ContinuationBridge.getTask(owner).A(exception);
            }
            return;
        } catch (Exception exception) {
            ContinuationBridge.getTask(owner).A(exception);
            return;
        }

        // A null instead of a Task is reported as a failure through the bridge, rather than as an
        // exception escaping run.
        if (continuationTask == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // With the direct executor, the bridge's callbacks run on whichever thread the nested task
        // reports on.
        Executor executor = TaskExecutors.directExecutor;

        // Forward the continuation task's outcome to the owner.
        continuationTask.addOnSuccessListener(executor, owner);
        continuationTask.addOnFailureListener(executor, owner);
        continuationTask.addOnCanceledListener(executor, owner);
    }
}
