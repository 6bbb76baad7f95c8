/*
 * Wraps a Callable as a Runnable for an executor. A normal return is passed to y of the given l,
 * and anything thrown is passed to A.
 */
package app.task;

import com.google.android.gms.tasks.l;

import java.util.concurrent.Callable;

/** Runs the callable and stores its result or failure in the completion source. */
public final class CallableRunner<TResult> implements Runnable {
    public final l<TResult> completionSource;
    public final Callable<TResult> callable;

    public CallableRunner(l<TResult> completionSource, Callable<TResult> callable) {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            completionSource.y(callable.call());
        } catch (Exception exception) {
            completionSource.A(exception);
        } catch (Throwable error) {
            completionSource.A(new RuntimeException(error));
        }
    }
}
