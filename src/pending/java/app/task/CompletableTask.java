/*
 * Implements Completable over a Void l: complete calls z(null), isDone reports the l's isComplete,
 * and each whenDone callback is wrapped in a VoidSuccessListener.
 */
package app.task;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.l;

public final class CompletableTask extends Completable {
    private final l<Void> completionSource;

    public CompletableTask() {
        completionSource = new l<>();
    }

    @Override
    public final boolean isDone() {
        return completionSource.isComplete();
    }

    @Override
    public final Completable whenDone(@NonNull DoneCallback callback) {
        // Registering with the main-thread executor means onDone is delivered through the main
        // looper, not on the thread that called complete.
        completionSource.addOnSuccessListener(TaskExecutors.mainThreadExecutor, new VoidSuccessListener(this, callback));
        return this;
    }

    public final void complete() {
        completionSource.z(null);
    }
}
