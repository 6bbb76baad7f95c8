/*
 * Abstract done-or-not signal that callers poll with isDone or observe through a DoneCallback.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

public abstract class Completable {
    public abstract boolean isDone();
    @NonNull
    public abstract Completable whenDone(@RecentlyNonNull DoneCallback callback);
}
