/*
 * Callback given the LoaderTask that has finished loading.
 */
package shivaji.maharaj.photo.frame.editor.listener;

public interface LoaderListener {
    public void onLoaded(LoaderTask taskLoader);
}
