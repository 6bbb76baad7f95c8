/*
 * Chains a continuation whose return value is the next result directly, not a Task. onComplete
 * hands the finished task to a ContinuationApplier on the stored executor. The static getters give
 * that applier access to the private continuation and l.
 */
package app.task;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.l;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements CompletionHandler<TResult> {
    private final Executor executor;
    private final l<TContinuationResult> task;
    private final Continuation<TResult, TContinuationResult> continuation;

    @Override
    public final void onComplete(@NonNull Task<TResult> completedTask) {
        executor.execute(new ContinuationApplier<>(this, completedTask));
    }

    @Override
    public final void onCancel() {
        // This always throws, so registering an instance with TaskStopCallback would make that
        // callback's onStop fail.
        throw new UnsupportedOperationException();
    }

    public ContinuationTask(@NonNull Executor executor,
                            @NonNull Continuation<TResult, TContinuationResult> continuation,
                            @NonNull l<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public static l getTask(ContinuationTask owner) {
        return owner.task;
    }

    public static Continuation getContinuation(ContinuationTask owner) {
        return owner.continuation;
    }
}
