/*
 * Merges the success, failure and cancel callbacks into one type.
 */
package app.task;

public interface CompletionListener<T> extends SuccessListener<T>, FailureListener, CancelListener {
}
