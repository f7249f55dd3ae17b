package shivaji.maharaj.photo.frame.editor.listener;

/**
 * One unit of work run by LoaderTask. LoaderTask calls onStart on the background thread and
 * onFinish on the UI thread afterwards, so doInBackground holds the background work and
 * onPostExecute the UI update that follows it.
 */
public class ProgressTask {

    /**
     * The argument is not used; callers pass null.
     */
    public ProgressTask(Object data) {
    }

    public void onStart() {
        doInBackground();
    }

    public void onFinish() {
        onPostExecute();
        onResult(true);
    }

    public void onCancelled() {
        onEnd();
    }

    public void onCancelled(Boolean result) {
        onResult(result);
    }

    public void onPostExecute() {
    }

    public void doInBackground() {
    }

    public void onResult(boolean complete) {
    }

    public void onEnd() {
    }
}
