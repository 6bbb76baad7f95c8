/*
 * Hook that VoidSuccessListener calls when a CompletableTask's l reports success.
 */
package app.task;

public interface DoneCallback {
    void onDone();
}
