/*
 * Chains a SuccessContinuation. onComplete runs TaskContinuationRunnable on the given executor,
 * which feeds the finished task's result to the continuation and subscribes this bridge to the
 * Task it returns. The success, failure and cancel callbacks then forward to y, A and C on the
 * bridge's l. Unlike with ContinuationBridge, the runnable also reports its own failures through
 * these callbacks rather than calling A directly.
 */
package app.task;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.l;

import java.util.concurrent.Executor;

public final class TaskContinuationBridge<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>,
        FailureListener, CancelListener, CompletionHandler {
    private final Executor executor;
    private final l<TContinuationResult> task;
    private final SuccessContinuation<TResult, TContinuationResult> continuation;

    @Override
    public final void onCanceled() {
        task.C();
    }

    @Override
    public final void onComplete(@NonNull Task completedTask) {
        executor.execute(new TaskContinuationRunnable(this, completedTask));
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        task.A(exception);
    }

    @Override
    public final void onCancel() {
        // This always throws, so TaskStopCallback.onStop would throw if it held this bridge.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onSuccess(TContinuationResult taskResult) {
        task.y(taskResult);
    }

    public TaskContinuationBridge(@NonNull Executor executor,
                                  @NonNull SuccessContinuation<TResult, TContinuationResult> continuation,
                                  @NonNull l<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public static SuccessContinuation getContinuation(TaskContinuationBridge owner) {
        return owner.continuation;
    }
}
