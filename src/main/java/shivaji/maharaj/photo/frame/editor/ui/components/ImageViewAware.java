package shivaji.maharaj.photo.frame.editor.ui.components;

import android.widget.ImageView;

/**
 * Image loading listener that keeps the image view it belongs to.
 */
public class ImageViewAware extends com.c.a.b.f.c {

  protected ImageView imageView;

  /**
   * Only stores the view. Subclasses reach it through the protected field.
   */
  public ImageViewAware(ImageView imageView) {
    super();
    this.imageView = imageView;
  }
}
