/*
 * Pairs one CompletableTask with a Completable view that has no complete method, so observers
 * cannot finish it.
 */
package app.task;

import androidx.annotation.NonNull;

public class Completer {
    private final CompletableTask task = new CompletableTask();

    public void complete() {
        task.complete();
    }

    @NonNull
    public Completable getCompletable() {
        return task;
    }
}
