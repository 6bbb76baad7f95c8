/*
 * Producer side of a Task: callers settle the backing l through the set and trySet methods and
 * hand getTask to consumers. The set methods return nothing, while trySetException and
 * trySetResult return the boolean from B and z.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.l;

public class TaskCompletionSource<TResult> {
    private final l<TResult> task;

    public void setException(@RecentlyNonNull Exception exception) {
        task.A(exception);
    }

    public boolean trySetException(@RecentlyNonNull Exception exception) {
        return task.B(exception);
    }

    public boolean trySetResult(@Nullable TResult result) {
        return task.z(result);
    }

    public void setResult(@Nullable TResult result) {
        task.y(result);
    }

    /**
     * Linking a Completable here means that when it finishes, CompletionForwarder calls C on this
     * source's l.
     */
    public TaskCompletionSource(@RecentlyNonNull Completable completable) {
        this.task = new l<>();
        completable.whenDone(new CompletionForwarder(this));
    }

    public TaskCompletionSource() {
        this.task = new l<>();
    }

    public static l getTaskOf(TaskCompletionSource source) {
        return source.task;
    }

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }
}
