/*
 * Binds the splash screen's three views for ButterKnife. The constructor looks each one up by id
 * in source and stores it into the activity's fields. unbind clears those fields and the target
 * once, and throws IllegalStateException if it is called again.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type, and the quoted field name
        // appears in that error's message.
        target.connection = Utils.findRequiredViewAsType(source, R.id.connection, "field 'connection'", RelativeLayout.class);
        target.imgsplash = Utils.findRequiredViewAsType(source, R.id.imgsplash, "field 'imgsplash'", ImageView.class);
        target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", ImageView.class);
    }

    public void unbind() {
        LoadingActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.connection = null;
            target.imgsplash = null;
            target.btn_reload = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
