/*
 * Chains a continuation that returns another Task. onComplete runs the continuation on the given
 * executor through ContinuationRunnable. That runnable then registers this bridge as the success,
 * failure and cancel listener on the returned Task. The three callbacks forward the nested task's
 * outcome to the bridge's l through y, A and C, while exceptions thrown by the continuation itself
 * reach A directly from the runnable.
 */
package app.task;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.l;

import java.util.concurrent.Executor;

public final class ContinuationBridge<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>,
        FailureListener, CancelListener, CompletionHandler {
    private final Executor executor;
    private final l<TContinuationResult> task;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;

    @Override
    public final void onCanceled() {
        task.C();
    }

    @Override
    public final void onComplete(@NonNull Task completedTask) {
        executor.execute(new ContinuationRunnable<>(this, completedTask));
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        task.A(exception);
    }

    @Override
    public final void onCancel() {
        // The CompletionHandler cancel hook always throws, so a TaskStopCallback holding this
        // bridge would throw from its onStop.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onSuccess(TContinuationResult taskResult) {
        task.y(taskResult);
    }

    public ContinuationBridge(@NonNull Executor executor,
                              @NonNull Continuation<TResult, Task<TContinuationResult>> continuation,
                              @NonNull l<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public static Continuation getContinuation(ContinuationBridge owner) {
        return owner.continuation;
    }

    public static l getTask(ContinuationBridge owner) {
        return owner.task;
    }
}
