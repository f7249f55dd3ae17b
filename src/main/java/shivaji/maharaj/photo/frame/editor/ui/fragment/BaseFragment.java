/*
 * Hands each subclass's root view to ViewCleaner.recycleView before the usual view teardown runs.
 */
package shivaji.maharaj.photo.frame.editor.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import shivaji.util.ViewCleaner;

public class BaseFragment extends Fragment {

  @Override
  public void onDestroyView() {
    View rootView = getView();
    ViewCleaner.recycleView(rootView);
    super.onDestroyView();
  }
}
