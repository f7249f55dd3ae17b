/*
 * Grid layout manager that scrolls vertically only when its verticalScrollEnabled flag and the
 * base grid manager both allow it.
 */
package shivaji.maharaj.photo.frame.editor.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean verticalScrollEnabled = true;
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
