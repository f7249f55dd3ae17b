/*
 * Holds a cancellation flag that starts false; only a getter is exposed.
 */
package shivaji.model;

public class CancelFlag{

    private boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }
}
