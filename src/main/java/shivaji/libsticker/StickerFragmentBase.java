package shivaji.libsticker;

import android.support.v4.app.j;

import shivaji.util.ViewCleaner;

public class StickerFragmentBase extends j {
    /**
     * Recycles the view tree before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        ViewCleaner.recycleView(getView());
        super.onDestroyView();
    }
}
