/*
 * A ListView that returns true from onCheckIsTextEditor, which tells the input method framework to
 * treat it as a text editor when deciding whether a soft keyboard may be shown for it.
 */
package shivaji.maharaj.photo.frame.editor.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FocusableListView extends ListView {
    public FocusableListView(Context context) {
        super(context);
    }

    public FocusableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
