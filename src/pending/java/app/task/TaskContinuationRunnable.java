/*
 * Applies a SuccessContinuation to the finished task's result and routes every outcome through the
 * owning bridge's callbacks, so the bridge's l ends with y, A or C.
 */
package app.task;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskContinuationRunnable<TResult> implements Runnable {
    public final Task<TResult> task;
    public final TaskContinuationBridge owner;

    @Override
    public final void run() {
        Task<?> continuationTask;

        try {
            // getResult on the source task runs before the continuation. If it throws, the catches
            // below report that exactly as they would a throw from the continuation.
            continuationTask = (Task<?>) TaskContinuationBridge.getContinuation(owner).then(task.getResult());
        } catch (RuntimeExecutionException exception) {
            if (exception.getCause() instanceof Exception) {
                owner.onFailure((Exception) exception.getCause());
            } else {
                owner.onFailure(exception);
            }
            return;
        } catch (CancellationException cancellation) {
            owner.onCanceled();
            return;
        } catch (Exception exception) {
            owner.onFailure(exception);
            return;
        }

        if (continuationTask == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        Executor executor = TaskExecutors.directExecutor;

        // Forward the continuation task's outcome to the owner.
        continuationTask.addOnSuccessListener(executor, owner);
        continuationTask.addOnFailureListener(executor, owner);
        continuationTask.addOnCanceledListener(executor, owner);
    }

    public TaskContinuationRunnable(TaskContinuationBridge owner, Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }
}
