/*
 * An image view that records its own width and height once layout has happened, for other code to
 * read through public fields or getters. Each constructor clears the image and registers a global
 * layout listener. On its callback the listener copies getWidth and getHeight, logs both, and
 * calls MediaUtils.removeLayoutListener with this view and itself. Until that callback both sizes
 * read 0, and the setters or the public fields let callers overwrite them.
 */
package shivaji.maharaj.photo.frame.editor.ui.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import shivaji.util.Logger;
import shivaji.util.MediaUtils;

public class FrameView extends AppCompatImageView {
    /**
     * 0 until the layout callback runs; public, so other code may also write it directly.
     */
    public int heightFrameView;
    public int widthFrameView;

    public FrameView(Context context) {
        super(context);
        initLayoutListener();
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutListener();
    }

    public FrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutListener();
    }

    private void initLayoutListener() {
        // Starts with no bitmap, so nothing is drawn until an image is set.
        setImageBitmap(null);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener());
    }

    public int getHeightFrameView() {
        return this.heightFrameView;
    }

    public int getWidthFrameView() {
        return this.widthFrameView;
    }

    public void setHeightFrameView(int value) {
        this.heightFrameView = value;
    }

    public void setWidthFrameView(int value) {
        this.widthFrameView = value;
    }

    class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        LayoutSizeListener() {
        }

        @Override
        public void onGlobalLayout() {
            FrameView.this.widthFrameView = FrameView.this.getWidth();
            FrameView.this.heightFrameView = FrameView.this.getHeight();
            Logger.logErrorTagged("PhotoEditorActivity2", "widthFrameView = " + FrameView.this.widthFrameView);
            Logger.logErrorTagged("PhotoEditorActivity2", "heightFrameView = " + FrameView.this.heightFrameView);
            MediaUtils.removeLayoutListener(FrameView.this, this);
        }
    }
}
