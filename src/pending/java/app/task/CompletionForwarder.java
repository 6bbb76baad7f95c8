package app.task;

/** Cancels the source's task once the completable is done. */
public final class CompletionForwarder implements DoneCallback {
    public final TaskCompletionSource source;

    @Override
    public final void onDone() {
        // The completable finishing cancels the task, not completes it.
        TaskCompletionSource.getTaskOf(source).C();
    }

    public CompletionForwarder(TaskCompletionSource source) {
        this.source = source;
    }
}
