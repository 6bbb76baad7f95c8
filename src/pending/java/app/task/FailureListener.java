/*
 * Receives the Exception from a failing task; the bridges forward it to A.
 */
package app.task;

import androidx.annotation.RecentlyNonNull;

public interface FailureListener {
    void onFailure(@RecentlyNonNull Exception exception);
}
