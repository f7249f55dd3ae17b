/*
 * Base fragment that hands its root view to ViewCleaner.recycleView before the standard view
 * teardown.
 */
package shivaji.libsticker;

import android.support.v4.app.Fragment;

import shivaji.util.ViewCleaner;

public class StickerFragmentBase extends Fragment {
    @Override
    public void onDestroyView() {
        ViewCleaner.recycleView(getView());
        super.onDestroyView();
    }
}
