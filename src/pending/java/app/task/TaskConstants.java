/*
 * Has no members, and the private constructor blocks instantiation.
 */
package app.task;

public final class TaskConstants {
    private TaskConstants() {
    }
}
