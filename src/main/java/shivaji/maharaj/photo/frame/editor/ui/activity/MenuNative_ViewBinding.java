/*
 * Fills MenuNative's recycler_view from a source view when constructed and clears it on unbind; a
 * second unbind throws because the first one nulls target.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class MenuNative_ViewBinding implements Unbinder {
    private MenuNative target;

    public MenuNative_ViewBinding(MenuNative target, View source) {
        this.target = target;
        // Fails if the source has no view with this id or that view is not a RecyclerView.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    public void unbind() {
        MenuNative target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycler_view = null;
    }
}
