/*
 * Drives a set of ProgressTask listeners through an AsyncTask lifecycle. The background step
 * stores the listeners and calls each one's onStart. A normal finish calls each listener's
 * onFinish. Cancellation notifies each listener through its cancel callbacks and logs an error.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import android.os.AsyncTask;

import shivaji.util.Logger;

public class LoaderTask extends AsyncTask {
    private final String tag = "AsyncTaskLoader";
    private ProgressTask[] listeners;

    /**
     * Stores the array so the result and cancel handlers later reach the same listeners. A null
     * array leaves listeners unset and still returns true, so no finish callbacks follow.
     */
    protected Boolean loadAll(ProgressTask... progressTasks) {
        if (progressTasks != null) {
            listeners = progressTasks;
            for (ProgressTask progressTask : progressTasks) {
                progressTask.onStart();
            }
        }
        return true;
    }

    protected void handleResult(Boolean result) {
        if (listeners != null) {
            for (ProgressTask progressTask : listeners) {
                progressTask.onFinish();
            }
        }
    }

    /**
     * super.onCancelled(result) runs AsyncTask's default, which calls onCancelled(). Listeners
     * therefore get the no-argument cancel (and its log) before onCancelled(result).
     */
    protected void handleCancel(Boolean result) {
        super.onCancelled(result);
        if (listeners != null) {
            for (ProgressTask progressTask : listeners) {
                progressTask.onCancelled(result);
            }
        }
        Logger.logErrorTagged(tag, "onCancelled result = " + result);

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into a ProgressTask[] throws ArrayStoreException if any parameter is not a
        // ProgressTask.
        return loadAll(java.util.Arrays.copyOf(params, params.length, ProgressTask[].class));
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (listeners != null) {
            for (ProgressTask progressTask : listeners) {
                progressTask.onCancelled();
            }
        }
        Logger.logErrorTagged(tag, "onCancelled");

    }

    @Override
    protected void onCancelled(Object result) {
        handleCancel((Boolean) result);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Boolean) result);
    }
}
