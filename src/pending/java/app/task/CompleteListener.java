/*
 * Single-method callback that is handed the completed Task itself rather than just its result.
 */
package app.task;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

public interface CompleteListener<TResult> {
    void onComplete(@RecentlyNonNull Task<TResult> completedTask);
}
