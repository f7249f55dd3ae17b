/*
 * Drives a panel holding a horizontal strip of frame thumbnails, with apply and cancel buttons,
 * for the photo editor activity. The constructor binds the views, sizes the strip to 12% of the
 * screen height, and installs FrameAdapter. The adapter loads item i from a URL built from the
 * uploads base, the folder name and the one-based number i+1, and reports a tap to the activity as
 * a frame selection. Apply, cancel and the back key all hide the panel and show the main menu
 * again. Visibility changes are posted to a handler and are skipped when the panel already has the
 * requested visibility.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.BitmapListener;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.model.BaseModel;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.TextSelectionListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.AppHelper;
import shivaji.util.MediaUtils;

public class ListFrame implements TouchListener {
  private PhotoEditorActivity activity;
  @BindView(R.id.frameApply)
  ImageView frameApply;
  @BindView(R.id.frameCancel)
  ImageView frameCancel;
  @BindView(R.id.layoutBottomListFrame)
  LinearLayout layoutBottomListFrame;
  @BindView(R.id.layoutListFrame)
  RelativeLayout layoutListFrame;
  @BindView(R.id.loadingListFrame)
  ProgressBar loadingListFrame;
  @BindView(R.id.horizontal_recycler_view)
  RecyclerView recyclerViewListFrame;
  @BindView(R.id.txtframe)
  TextView txtframe;
  /**
   * Strip height as a percentage of the screen height.
   */
  private float heightPercent = 12.0f;
  /**
   * Pixel height of the strip and of every thumbnail; it is computed in setupViews and passed by
   * value to the adapter.
   */
  private int frameHeight;
  private TextSelectionListener callback;

  public ListFrame(PhotoEditorActivity activity, View attachView, List<BaseModel> frames, String name, String count) {
    this.activity = activity;
    // The activity also receives the frame selections made in the adapter.
    callback = activity;
    // Must run before the RecyclerView lines: binding assigns recyclerViewListFrame, and
    // frameHeight is only computed here.
    setupViews(attachView);

    recyclerViewListFrame.setLayoutManager(
        new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)); // set LayoutManager to RecyclerView
    recyclerViewListFrame.setAdapter(new FrameAdapter(activity, frames, frameHeight, callback, name, count));
  }

  private void setupViews(View view) {
    ButterKnife.bind(this, view);
    // A click listener makes the bottom bar clickable, so touches on it are consumed rather than
    // reaching views underneath.
    layoutBottomListFrame.setOnClickListener(new ListFrame.NoOpClickListener());
    AppHelper.getInstance().applyScaleTouch(frameCancel, this);
    AppHelper.getInstance().applyScaleTouch(frameApply, this);

    // Example: with a screen height of 1920, 1920/100 × 12 = 230.4, which truncates to 230 px.
    frameHeight = (int) ((ScreenSize.screenHeight / 100.0f) * heightPercent);
    recyclerViewListFrame.getLayoutParams().height = frameHeight;
  }

  private void closeFrameList() {
    setLayoutVisibility(View.GONE);
    // Closing this list brings the main menu back.
    activity.getMainMenu().setLayoutVisibility(View.VISIBLE);
  }

  public void setLayoutVisibility(final int visibility) {
    // Skipping unchanged visibility avoids replaying the fade-in on a panel that is already shown.
    if (layoutListFrame.getVisibility() != visibility) {
      // Change the panel's visibility and fade it in when it is shown
      AppHelper.getInstance().postToHandler(new ActionListener() {
        @Override public void onStart() {
          layoutListFrame.setVisibility(visibility);
          if (visibility == View.VISIBLE) {
            layoutListFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
          }
        }
      });
    }
  }

  /**
   * Apply and cancel take the same path here; neither one changes which frame was picked.
   */
  @Override public void onTouch(View view, MotionEvent motionEvent) {
    switch (view.getId()) {
      case R.id.frameApply:
        closeFrameList();
        break;
      case R.id.frameCancel:
        closeFrameList();
        break;
    }
  }

  /**
   * Returns true when the back press was used to close the visible panel, and false when the panel
   * was already hidden.
   */
  public boolean handleBackPress() {
    if (layoutListFrame.getVisibility() != View.VISIBLE) {
      return false;
    } else {
      closeFrameList();
      return true;
    }
  }

  /**
   * Builds one thumbnail per frame number; the item count comes from the count string, not from
   * the size of frames.
   */
  static class FrameAdapter extends RecyclerView.Adapter {
    private PhotoEditorActivity activity;
    private List<BaseModel> frames;
    private int frameHeight;
    private TextSelectionListener callback;
    /**
     * folder forms part of each image URL; itemCount holds the number of items as text.
     */
    String folder, itemCount;

    FrameAdapter(PhotoEditorActivity context, List<BaseModel> frames, int frameHeight, TextSelectionListener callback, String name, String count) {
      this.activity = context;
      this.frames = frames;
      this.frameHeight = frameHeight;
      this.callback = callback;
      this.folder = name;
      this.itemCount = count;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return createHolder(viewGroup, i);
    }

    public FrameViewHolder createHolder(ViewGroup viewGroup, int i) {
      return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.pf_item_list_frame, viewGroup, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      bindThumbnail((FrameViewHolder)viewHolder, i);
    }

    public void bindThumbnail(final FrameViewHolder holder, final int position) {
      // Image files are numbered from one, so position 0 loads image1.png.
      final int index = position+1;

      MediaUtils.loadImage(activity, holder.thumbnail, ApiUrls.uploadsUrl+"frame/"+folder+"/image"+index+".png", new BitmapListener() {
        @Override public void onReady() {
        }

        @Override public void onBitmapReady(Bitmap bitmap) {
          int height = frameHeight;
          // Keeps the aspect ratio at the fixed height: a 600×400 bitmap with height 230 gets a
          // width of 600×230/400 = 345.
          holder.thumbnail.getLayoutParams().width = (bitmap.getWidth()*height/bitmap.getHeight());
          holder.thumbnail.getLayoutParams().height = height;
          holder.thumbnail.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
      });

      // The listener is attached again on every bind, so a recycled holder reports its current
      // position and not an earlier one.
      AppHelper.getInstance().applyScaleTouch(holder.thumbnail, new TouchListener() {
        @Override public void onTouch(View view, MotionEvent motionEvent) {
          String url = ApiUrls.uploadsUrl+"frame/"+folder+"/image"+index+".png";
          if (callback != null) {
            callback.onFrameSelected(url, position);
          }
        }
      });
    }

    @Override public int getItemCount() {
      // The count string is parsed on every call; text that is not a number makes this throw
      // NumberFormatException.
      return Integer.valueOf(itemCount);
    }

    /**
     * Caches the thumbnail ImageView so binding does not have to search the item layout again.
     */
    class FrameViewHolder extends RecyclerView.ViewHolder {
      ImageView thumbnail;

      FrameViewHolder(View view) {
        super(view);
        thumbnail = (ImageView) view.findViewById(R.id.image_thumb_frame);
      }
    }
  }

  /**
   * Does nothing on click; it exists only so the bottom bar absorbs touches.
   */
  class NoOpClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
      // Do nothing.
    }
  }
}
