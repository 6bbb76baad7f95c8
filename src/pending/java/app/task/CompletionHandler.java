/*
 * onComplete receives the task, and TaskStopCallback calls onCancel on registered handlers during
 * onStop.
 */
package app.task;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface CompletionHandler<TResult> {
    void onComplete(@NonNull Task<TResult> task);
    void onCancel();
}
