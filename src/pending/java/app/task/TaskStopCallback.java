/*
 * getOrCreate returns the callback already registered on the activity's lifecycle fragment under
 * the key TaskOnStopCallback, or creates one. The constructor registers each new instance there.
 * The callback keeps weak references to CompletionHandlers, and in onStop calls onCancel on each
 * one still reachable, then empties the list.
 */
package app.task;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Cancels the registered handlers when the host activity stops. */
public final class TaskStopCallback extends LifecycleCallback {
    /**
     * Weak references let listed handlers be garbage collected; entries that have been cleared are
     * skipped in onStop.
     */
    private final List<WeakReference<CompletionHandler<?>>> pendingCallbacks = new ArrayList<>();

    @MainThread
    @Override
    public final void onStop() {
        // Locking the list keeps addCallback on another thread from changing it during the loop
        // and the clear that follows.
        synchronized (pendingCallbacks) {
            for (WeakReference<CompletionHandler<?>> ref : pendingCallbacks) {
                //noinspection unchecked
                CompletionHandler<Object> callback = (CompletionHandler<Object>) ref.get();

                if (callback != null) {
                    callback.onCancel();
                }
            }
            pendingCallbacks.clear();
        }
    }

    public final <T> void addCallback(CompletionHandler<T> callback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.add(new WeakReference<>(callback));
        }
    }

    private TaskStopCallback(LifecycleFragment fragment) {
        super(fragment);
        // Registering here under the same key is what lets later getOrCreate calls find this
        // instance instead of building another one.
        mLifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    public static TaskStopCallback getOrCreate(Activity activity) {
        LifecycleFragment fragment = getFragment(activity);
        TaskStopCallback callback = fragment.getCallbackOrNull("TaskOnStopCallback", TaskStopCallback.class);

        if (callback == null) {
            callback = new TaskStopCallback(fragment);
        }

        return callback;
    }
}
