package shivaji.maharaj.photo.frame.editor.ui.components;

import android.widget.ImageView;

/**
 * Image loading listener that keeps the image view it belongs to.
 */
public class ImageLoadTarget extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

  protected ImageView imageView;

  /**
   * Only stores the view. Subclasses reach it through the protected field.
   */
  public ImageLoadTarget(ImageView imageView) {
    super();
    this.imageView = imageView;
  }
}
