/*
 * Receives the result of a successful task; the bridges forward it to y.
 */
package app.task;

import androidx.annotation.RecentlyNonNull;

public interface SuccessListener<TResult> {
    void onSuccess(@RecentlyNonNull TResult result);
}
