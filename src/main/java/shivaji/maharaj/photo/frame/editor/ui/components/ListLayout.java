/*
 * Shows a strip of layout thumbnails read from the app assets under layout/<layoutFolder>, lets
 * the user pick one, and passes the pick to the activity through SizeListener. The constructor
 * binds the views, sizes the strip to 12% of the screen height with square thumbnails at 70% of
 * that, and starts a background task through AppHelper. LayoutLoader counts the asset files and
 * inflates one item per file, then puts the container into the strip in place of the spinner.
 * LayoutTaskCallback keeps the running task so cancelTask can stop it. The selected item is tinted
 * red and kept in selectedView; the item selected before it is tinted back to white.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderTask;
import shivaji.maharaj.photo.frame.editor.listener.TaskCallback;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.SizeListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.AppHelper;
import shivaji.util.Logger;

public class ListLayout implements TouchListener {
  private PhotoEditorActivity activity;
  @BindView(R.id.layoutApply)
  ImageView layoutApply;
  @BindView(R.id.layoutBottomLayout)
  LinearLayout layoutBottomLayout;
  @BindView(R.id.layoutCancel)
  ImageView layoutCancel;
  @BindView(R.id.layoutListLayout)
  RelativeLayout layoutListLayout;
  @BindView(R.id.listLayout)
  LinearLayout listLayout;
  @BindView(R.id.loadingListLayout)
  ProgressBar loadingListLayout;
  /**
   * Strip height as a percentage of the screen height.
   */
  private float heightPercent = 12.0f;
  private int listHeight;
  /**
   * Example: a screen height of 1920 gives a listHeight of 230 and a thumbHeight of 230/100 × 70 =
   * 161; thumbnails are square, so thumbWidth is also 161.
   */
  private int thumbHeight;

  private SizeListener listener;
  /**
   * Replaced by the constructor argument; it names the asset subfolder whose files are counted and
   * loaded.
   */
  private int layoutFolder = -1;
  private int thumbWidth;
  /**
   * Assigned by LayoutTaskCallback once the task has been handed over; until then cancelTask does
   * nothing.
   */
  private LoaderTask currentTask;
  /**
   * Item currently highlighted; onDone preselects the first item inflated.
   */
  private RelativeLayout selectedView = null;

  public ListLayout(PhotoEditorActivity activity, FrameLayout attachView, int layoutFolder) {
    this.activity = activity;
    this.layoutFolder = layoutFolder;
    // The listener is set before setupViews so that it is already in place when loading begins.
    setListener(activity);
    setupViews(attachView);
  }

  private void setupViews(View view) {
    ButterKnife.bind(this, view);
    layoutBottomLayout.setOnClickListener(new NoOpClickListener());
    AppHelper.getInstance().applyScaleTouch(layoutCancel, this);
    AppHelper.getInstance().applyScaleTouch(layoutApply, this);

    listHeight = (int) ((ScreenSize.screenHeight / 100.0f) * heightPercent);
    listLayout.getLayoutParams().height = listHeight;

    thumbHeight = (int) ((listHeight / 100.0f) * 70);
    thumbWidth = thumbHeight;

    // build the layout thumbnails in a background task
    startLoading();
  }

  /**
   * SRC_ATOP paints the color over the drawable's opaque pixels only; nothing happens if the view
   * or its drawable is null, for example before the bitmap has arrived.
   */
  private void tintThumbnail(ImageView iv, int color) {
    if (iv != null) {
      Drawable d = iv.getDrawable();
      if (d != null) {
        d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        iv.setImageDrawable(d);
      }
    }
  }

  private void loadThumbnail(final RelativeLayout layout, final int position) {
    AppHelper.getInstance().postToHandler(new ActionListener() {
      @Override public void onStart() {
        final ImageView view = (ImageView) layout.findViewById(R.id.imageLayout);
        String path = "file:///android_asset/layout/"+layoutFolder+"/"+position+".png";
        Logger.logErrorTagged("TAG", "displayLayouts path = "+path);
        Glide.with(activity)
            .load(Uri.parse(path)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
              @Override
              public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> anim) {
                bmp = AppHelper.getInstance().scaleBitmap(bmp, thumbHeight, thumbHeight);
                view.getLayoutParams().width = thumbWidth;
                view.getLayoutParams().height = thumbHeight;
                view.setImageBitmap(bmp);
              }

              // A failed load leaves this item's image empty, but the item stays in the strip and
              // can still be clicked.
              @Override
              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
              }
            });
      }
    });
  }

  /**
   * index is the one-based layout number that is reported to the listener.
   */
  private void bindItemClick(final RelativeLayout layout, final int index) {
    layout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // update selected view setting
        AppHelper.getInstance().postToHandler(new SelectLayoutAction());
      }


      class SelectLayoutAction implements ActionListener {
        @Override public void onStart() {
          // Tapping the item that is already selected changes nothing and does not call the
          // listener again.
          if(selectedView != layout) {
            if (selectedView == null) {
              selectedView = layout;
              tintThumbnail((ImageView) selectedView.findViewById(R.id.imageLayout), 0xffff0000);
              if (listener != null) {
                listener.onLayoutSelected(index);
              }
            } else {
              // Resets the previous selection to white before the new item is tinted red.
              tintThumbnail((ImageView) selectedView.findViewById(R.id.imageLayout), 0xffffffff);
              selectedView = layout;
              tintThumbnail((ImageView) selectedView.findViewById(R.id.imageLayout), 0xffff0000);
              if (listener != null) {
                listener.onLayoutSelected(index);
              }
            }
          }
        }
      }
    });
  }

  /**
   * LayoutLoader supplies the work and LayoutTaskCallback records the task so it can be cancelled.
   */
  private void startLoading() {
    // inflate the layout items in a background task
    AppHelper.getInstance().runBackgroundTask(new LayoutLoader(), new LayoutTaskCallback());
  }

  /**
   * Every entry in the folder counts as one layout, and the files are expected to be named 1.png
   * to n.png; an IOException is logged and gives 0, which produces an empty strip.
   */
  private int countLayouts() {
    int layouts = 0;
    try {
      layouts = activity.getAssets().list ("layout/"+layoutFolder).length;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return layouts;
  }

  private void closeLayoutList() {
    setLayoutVisibility(View.GONE);
    // Closing this list shows the main menu again.
    activity.getMainMenu().setLayoutVisibility(View.VISIBLE);
  }

  /**
   * The red tint is applied again each time the panel changes state, which covers the first item
   * preselected in onDone without any tint.
   */
  public void setLayoutVisibility(final int visibility) {
    if (layoutListLayout.getVisibility() != visibility) {
      // Highlight the selected layout, change the panel's visibility
      // and fade it in when it is shown
      AppHelper.getInstance().postToHandler(new ActionListener() {
        @Override public void onStart() {
          // No item is selected until the layouts have loaded, and none at all for an empty folder.
          if (selectedView != null) {
            tintThumbnail((ImageView) selectedView.findViewById(R.id.imageLayout), 0xffff0000);
          }
          layoutListLayout.setVisibility(visibility);
          if (visibility == View.VISIBLE) {
            layoutListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
          }
        }
      });
    }
  }

  /**
   * Apply and cancel both just close the panel; selections were already reported when the items
   * were clicked.
   */
  @Override public void onTouch(View view, MotionEvent motionEvent) {
    switch (view.getId()) {
      case R.id.layoutApply:
        closeLayoutList();
        break;
      case R.id.layoutCancel:
        closeLayoutList();
        break;
    }
  }

  public void setListener(SizeListener listener) {
    this.listener = listener;
  }

  /**
   * Returns true only when a visible panel was closed, so the caller can tell whether the back
   * press was handled.
   */
  public boolean handleBackPress() {
    if (layoutListLayout.getVisibility() != View.VISIBLE) {
      return false;
    } else {
      closeLayoutList();
      return true;
    }
  }

  /**
   * Calls cancel(true) on the task recorded by LayoutTaskCallback, if one has been recorded.
   */
  public void cancelTask() {
    if (this.currentTask != null) {
      currentTask.cancel(true);
    }
  }

  /**
   * layoutContainer is only assigned in onDone, so onStart expects onDone to have run first;
   * otherwise it would add a null view.
   */
  class LayoutLoader implements TaskCallback {
    LinearLayout layoutContainer;

    @Override public void onStart() {
      loadingListLayout.setVisibility(View.GONE);
      loadingListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
      listLayout.addView(layoutContainer);
      listLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
    }

    @Override public void onDone(boolean success) {
      // count the layouts and inflate an item for each of them
      int layouts = countLayouts();

      LayoutInflater inflater = LayoutInflater.from(activity);
      // Inflating with a null parent yields a detached container that onStart attaches to
      // listLayout later.
      layoutContainer = (LinearLayout) inflater.inflate(R.layout.pf_layout_linearlayout, null);

      for (int i = 0; i < layouts; i++) {
        RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.pf_item_list_layout, null);
        // The first item becomes the selection without a tint and without a listener call.
        if(selectedView == null){
          selectedView = itemLayout;
        }
        // Items are numbered from one, to match the asset file names and the index passed to the
        // listener.
        bindItemClick(itemLayout, i + 1);
        layoutContainer.addView(itemLayout);
        loadThumbnail(itemLayout, i + 1);
      }
    }
  }

  class NoOpClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
      // Do nothing.
    }
  }

  /**
   * Receives the started task so that cancelTask has something to cancel.
   */
  class LayoutTaskCallback implements LoaderListener {
    @Override public void onLoaded(LoaderTask task) {
      currentTask = task;
    }
  }
}
