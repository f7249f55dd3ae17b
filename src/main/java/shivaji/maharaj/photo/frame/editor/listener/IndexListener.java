/*
 * Tells the implementer the new page position as an int.
 */
package shivaji.maharaj.photo.frame.editor.listener;

public interface IndexListener {
    public void onPageChanged(int position);
}
