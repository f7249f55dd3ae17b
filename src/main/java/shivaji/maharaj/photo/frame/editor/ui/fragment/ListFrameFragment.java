/*
 * Shows photo frames in a two-column grid and passes each tap to an ItemClickListener as a
 * PHOTO_FRAME_ITEM_CLICK event with the frame, its position and the adapter's folder. newInstance
 * fills the fields directly; onCreateView then binds the views and, when the activity field is
 * still null, takes the activity, listener and frames from the host and the folder and count from
 * the arguments. The adapter survives view rebuilds, so each new grid is given the same one.
 */
package shivaji.maharaj.photo.frame.editor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import shivaji.util.Logger;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.BaseModel;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoFrameActivity;
import shivaji.maharaj.photo.frame.editor.ui.adapter.ListPhotoFramesAdapter;
import shivaji.maharaj.photo.frame.editor.ui.callback.ItemClickListener;
import shivaji.maharaj.photo.frame.editor.ui.options.ClickEvent;

public class ListFrameFragment extends BaseFragment
  implements AdapterView.OnItemClickListener {

  @BindView(R.id.grid_photo_Frames)
  GridView mGridFrames;
  @BindView(R.id.layout_ads_photo_frames)
  LinearLayout mLayoutAdMob;
  private String folderName = "";
  private ItemClickListener listener;
  private ListPhotoFramesAdapter adapter;

  /**
   * Null on an instance the system rebuilt; onCreateView uses this to tell that case from one made
   * by newInstance.
   */
  private PhotoFrameActivity activity;
  List<BaseModel> frames;
  String framesFolder, frameCount;

  /**
   * The fragment framework rebuilds fragments through this empty public constructor, and such an
   * instance starts with every field unset.
   */
  public ListFrameFragment() {
  }

  /**
   * Values are kept in fields, and the folder and count in the argument bundle too: an instance the
   * system rebuilds through the empty constructor takes them back in onCreateView.
   */
  public static ListFrameFragment newInstance(PhotoFrameActivity activity,
      List<BaseModel> frames,
      String framesFolder,
      String frameCount,
      ItemClickListener listener) {
    ListFrameFragment fragment = new ListFrameFragment();
    fragment.listener = listener;
    fragment.activity = activity;
    fragment.frames = frames;
    fragment.framesFolder = framesFolder;
    fragment.frameCount = frameCount;
    Bundle args = new Bundle();
    // onCreateView reads these two keys back: "sourceName" holds the folder and "sourceKey" the
    // count.
    args.putString("sourceName", framesFolder);
    args.putString("sourceKey", frameCount);
    fragment.setArguments(args);

    return fragment;
  }

  private void setupAdapter(List<BaseModel> frames, String framesFolder, String frameCount) {
    // The first call creates and attaches the adapter; later calls, each on a newly inflated grid,
    // attach the same adapter, scroll back to the top and refresh the grid.
    if (adapter == null) {
      adapter = new ListPhotoFramesAdapter(activity, framesFolder, frameCount);
      mGridFrames.setAdapter(adapter);
    } else {
      mGridFrames.setAdapter(adapter);
      mGridFrames.smoothScrollToPosition(0);

      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.pf_fragment_list_frames, container, false);
    // Binding fills mGridFrames and mLayoutAdMob, so it has to come before the grid is set up
    // below.
    ButterKnife.bind(this, view);
    mGridFrames.setOnItemClickListener(this);
    mGridFrames.setNumColumns(2);
    if (activity == null) {
      // Rebuilt by the system: the host activity is the listener, as newInstance was given.
      activity = (PhotoFrameActivity) getActivity();
      listener = activity;
      // The frame list is not in the bundle, so a rebuilt fragment takes it from the host
      // activity.
      frames = activity.frames;
      framesFolder = getArguments().getString("sourceName");
      frameCount = getArguments().getString("sourceKey");
    }
    setupAdapter(frames, framesFolder, frameCount);
    return view;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The frame and folder come from whatever adapter the tapped grid holds, not from the field.
    ListPhotoFramesAdapter adapter = (ListPhotoFramesAdapter) parent.getAdapter();
    // With no listener set, the tap is ignored.
    if (listener != null) {
      // Tapping the third cell, for example, gives position 2 and so the adapter's frame at index
      // 2.
      listener.onItemClicked(ClickEvent.PHOTO_FRAME_ITEM_CLICK, adapter.getFrame(position),
          position, adapter.getFramesFolder());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Logs each visibility change under the class's simple name.
    Logger.logDebug(ListFrameFragment.class.getSimpleName(), "FRAGMENT VISIBLE: " + isVisibleToUser);
    if (isVisibleToUser && listener != null) {
    }
  }
}
