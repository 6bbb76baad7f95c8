/*
 * Adapts a DoneCallback to SuccessListener<Void>, ignoring the Void value and just calling onDone.
 */
package app.task;

public final class VoidSuccessListener implements SuccessListener<Void> {
    public final DoneCallback callback;

    @Override
    public final void onSuccess(Void parameter) {
        callback.onDone();
    }

    public VoidSuccessListener(CompletableTask task, DoneCallback callback) {
        this.callback = callback;
    }
}
