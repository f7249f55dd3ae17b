package shivaji.maharaj.photo.frame.editor.ui.callback;

import android.graphics.Bitmap;

/**
 * Reports an image download: its start, its progress in percent, the loaded bitmap or the failure.
 */
public interface EditActionListener {

  void onDownloadComplete(Bitmap bitmap);

  void onDownloadStarted(String url);

  void onDownloadProgress(int percent);

  void onDownloadFailed();
}
