/*
 * Shared executor instances, one posting to the main thread and one running inline, each created
 * once when the class loads.
 */
package app.task;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    @RecentlyNonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    public static final Executor directExecutor = new DirectExecutor();

    private TaskExecutors() {}
}
