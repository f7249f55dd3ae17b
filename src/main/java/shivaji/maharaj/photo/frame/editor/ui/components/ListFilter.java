/*
 * Drives the editor's filter panel, which shows a strip of filter thumbnails with an opacity seek
 * bar. The number of filters is the entry count of the asset folder "filter", and each thumbnail
 * is fetched from ApiUrls.filterUrl with its 1-based index. A tap on a thumbnail is passed to the
 * activity as SeekListener.onFilterSelected. The seek bar sets the target image's alpha in
 * percent. The class tracks the previewed bitmap (currentBitmap) and the last applied one
 * (appliedBitmap). Apply commits the preview, cancel or back restores the applied state, and
 * "original" hides the filter.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.IOException;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderTask;
import shivaji.maharaj.photo.frame.editor.listener.TaskCallback;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.SeekListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.AppHelper;
import shivaji.util.Logger;

public class ListFilter implements SeekBar.OnSeekBarChangeListener, TouchListener {

	@BindView(R.id.filterCancel)
	ImageView filterCancel;
	@BindView(R.id.filterApply)
	ImageView filterApply;
	@BindView(R.id.bgOriginFilter)
	ImageView bgOriginFilter;
	@BindView(R.id.layoutListFilter)
	RelativeLayout layoutListFilter;
	@BindView(R.id.filterOriginal)
	RelativeLayout filterOriginal;
	@BindView(R.id.listFilter)
	LinearLayout listFilter;
	@BindView(R.id.loadingListFilter)
	ProgressBar loadingListFilter;
	@BindView(R.id.seekBarAlphaFilter)
	SeekBar seekBarAlphaFilter;
	@BindView(R.id.txtAlphaFilter)
	TextView txtAlphaFilter;
	@BindView(R.id.txtTitleAlphaFilter)
	TextView txtTitleAlphaFilter;
	@BindView(R.id.txtfilter)
	TextView txtfilter;
	/**
	 * The filter being previewed; filterApply copies it into appliedBitmap.
	 */
	private Bitmap currentBitmap;
	/**
	 * Decoded from a bundled drawable; resetToOriginal scales it to the applied bitmap's size.
	 */
	private Bitmap originalBitmap;
	/**
	 * The last committed filter; null means no filter has been applied.
	 */
	private Bitmap appliedBitmap;
	private SeekListener listener;
	/**
	 * Used only in setupViews, as the container height in percent of screen height (12%).
	 */
	private float heightPercent = 12;
	private int containerHeight;
	/**
	 * Height of each filter item in pixels, equal to containerHeight.
	 */
	private int itemSize;
	/**
	 * Width of each filter item, 80% of its height.
	 */
	private int thumbWidth;
	/**
	 * Set by resetToOriginal and cleared on apply; isNotModified reports its inverse.
	 */
	private boolean modified = false;
	private PhotoEditorActivity activity;
	private ImageView targetImage;
	/**
	 * Set by FilterLoadCallback and cancelled by cancelLoading.
	 */
	private LoaderTask filterLoadTask;

	public ListFilter(PhotoEditorActivity photoEditorActivity, ImageView target) {
		this.activity = photoEditorActivity;
		this.targetImage = target;
		originalBitmap = BitmapFactory.decodeResource(photoEditorActivity.getResources(), R.drawable.mylibsutil_bg_null);
		// The listener is set before setupViews starts loading thumbnails, so a tap on a thumbnail
		// always finds it set.
		setListener(photoEditorActivity);
		setupViews();
	}

	private void setSeekProgress(float alpha) {
		// Converts an alpha of 0 to 255 into a percent for the seek bar. For example, the default
		// 255 * 0.25 = 63.75 becomes 63.75 / 2.55, which is 25.
		int value = (int) (alpha / 2.55f);
		Logger.logDebug("PHOTOFILTER", "PROGRESS: " + value);
		seekBarAlphaFilter.setProgress(value);
	}

	/**
	 * Load the thumbnail of the filter with the given index into its item layout
	 */
	private void loadThumbnail(final RelativeLayout layout, final int index) {
		AppHelper.getInstance().postToHandler(new ActionListener() {
			@Override
			public void onStart() {
				final ImageView frameView = (ImageView) layout.findViewById(R.id.image_frame);
				final ImageView selectedView = (ImageView) layout.findViewById(R.id.image_selected);
				final ImageView checkView = (ImageView) layout.findViewById(R.id.image_icon_check);

				try {
					// For filter index 3 the URL is ApiUrls.filterUrl followed by "3.png"; the
					// disk cache keeps every variant.
					Glide.with(activity).load(Uri.parse(ApiUrls.filterUrl + index + ".png")).asBitmap()
							.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
							.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
								@Override
								public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
									// The bitmap is scaled to an itemSize square, but its views
									// are sized thumbWidth by itemSize.
									Bitmap scaled = AppHelper.getInstance().scaleBitmap(resource, itemSize, itemSize);
									frameView.getLayoutParams().width = thumbWidth;
									frameView.getLayoutParams().height = itemSize;
									frameView.setImageBitmap(scaled);

									selectedView.getLayoutParams().width = thumbWidth;
									selectedView.getLayoutParams().height = itemSize;

									layout.getLayoutParams().width = thumbWidth;
									layout.getLayoutParams().height = itemSize;

									// The check icon is 25% of thumbWidth: a 184-pixel thumb gives
									// 184 / 100 * 25 = 46. The icon starts hidden.
									int checkSize = (int) (thumbWidth / 100f * 25f);

									checkView.getLayoutParams().width = checkSize;
									checkView.getLayoutParams().height = checkSize;
									checkView.setVisibility(View.GONE);
								}

								@Override
								public void onLoadFailed(Exception e, Drawable errorDrawable) {
									super.onLoadFailed(e, errorDrawable);
								}
							});
				} catch (IllegalArgumentException e) {

				}
			}
		});
	}

	private void setListener(SeekListener seekListener) {
		listener = seekListener;
	}

	private void setThumbClickListener(RelativeLayout layout, final int index) {
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selection is posted to the handler, and the callback is skipped if listener is
				// null.
				AppHelper.getInstance().postToHandler(new FilterSelectAction());
			}

			class FilterSelectAction implements ActionListener {
				@Override
				public void onStart() {
					if (listener != null) {
						listener.onFilterSelected(index);
					}
				}
			}
		});
	}

	private void setupViews() {
		// Binds against the window's decor view, so these ids must be in the activity's layout.
		ButterKnife.bind(this, activity.getWindow().getDecorView());
		layoutListFilter.setOnClickListener(new FilterClickListener());
		AppHelper.getInstance().applyScaleTouch(filterCancel, this);
		AppHelper.getInstance().applyScaleTouch(filterApply, this);
		AppHelper.getInstance().applyScaleTouch(filterOriginal, this);

		seekBarAlphaFilter.setOnSeekBarChangeListener(this);

		// The strip is 12% of screen height. For a 1920-pixel screen that is 230.4, which
		// truncates to 230, and thumbWidth becomes 230 / 10 * 8 = 184.
		containerHeight = (int) (ScreenSize.screenHeight / 100f * heightPercent);
		listFilter.getLayoutParams().height = containerHeight;
		itemSize = containerHeight;

		thumbWidth = (int) (containerHeight / 10f * 8f);

		filterOriginal.getLayoutParams().width = thumbWidth;
		filterOriginal.getLayoutParams().height = itemSize;

		loadFilters();
	}

	/**
	 * Load assets
	 */
	private void loadFilters() {
		// FilterThumbLoader builds and shows the thumbnails, and FilterLoadCallback keeps the
		// returned task so cancelLoading can stop it.
		AppHelper.getInstance().runBackgroundTask(new FilterThumbLoader(), new FilterLoadCallback());
	}

	private int countFilters() {
		try {
			// If the folder cannot be listed, this returns 0 and no filter items are created.
			return activity.getAssets().list("filter").length;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Cancel filter
	 */
	private void cancelFilter() {
		// With nothing applied, the preview is dropped and the filter hidden. Otherwise the
		// applied bitmap is shown again and pushed back to the activity.
		if (appliedBitmap == null) {
			currentBitmap = null;
			activity.setFilterVisible(false);
		} else {
			currentBitmap = appliedBitmap;
			targetImage.setImageBitmap(appliedBitmap);
			activity.updateFilterBitmap();
			activity.setFilterVisible(true);
		}
		setLayoutVisibility(View.GONE);
		activity.getMainMenu().setLayoutVisibility(View.VISIBLE);
	}

	public void setLayoutVisibility(final int visibility) {
		// A null check returns early when the views are not bound, and the same-state check avoids
		// replaying the fade.
		if (layoutListFilter == null || layoutListFilter.getVisibility() == visibility) {
			return;
		}

		AppHelper.getInstance().postToHandler(new ActionListener() {
			@Override
			public void onStart() {
				layoutListFilter.setVisibility(visibility);
				if (visibility == View.VISIBLE) {
					layoutListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
					if (targetImage == null) {
						return;
					}
					// Shows the image's current alpha when a filter has been applied, and a
					// default of 25% otherwise.
					setSeekProgress(appliedBitmap != null ? targetImage.getImageAlpha() : 255 * 0.25f);
				}
			}
		});
	}

	public void setCurrentBitmap(Bitmap currentBitmap) {
		this.currentBitmap = currentBitmap;
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.filterOriginal:
			// "Original" clears the preview and hides the filter, but leaves appliedBitmap alone,
			// so cancel can still bring it back.
			currentBitmap = null;
			activity.setFilterVisible(false);
			break;
		case R.id.filterCancel:
			cancelFilter();
			break;
		case R.id.filterApply:
			modified = false;
			// Apply commits the preview; a null preview commits "no filter".
			appliedBitmap = currentBitmap;
			setLayoutVisibility(View.GONE);
			activity.getMainMenu().setLayoutVisibility(View.VISIBLE);
			break;
		}
	}

	public boolean handleBackPressed() {
		// Returns false when the panel is not visible, leaving the back key to the caller;
		// otherwise the back key acts as cancel.
		if (layoutListFilter.getVisibility() != View.VISIBLE) {
			return false;
		}
		cancelFilter();
		return true;
	}

	public void resetToOriginal() {
		if (appliedBitmap != null) {
			int width = appliedBitmap.getWidth();
			int height = appliedBitmap.getHeight();
			// Does nothing when no filter is applied. Otherwise the bundled bitmap is scaled to
			// the applied size and becomes both the preview and the applied bitmap.
			appliedBitmap = currentBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
			modified = true;
		}
	}

	public void cancelLoading() {
		if (filterLoadTask != null) {
			// Cancels with interruption and drops the reference, so a second call does nothing.
			filterLoadTask.cancel(true);
			filterLoadTask = null;
		}
	}

	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	public boolean isNotModified() {
		return !modified;
	}

	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (targetImage != null) {
			// Percent becomes alpha: 40 gives 102 and 50 gives 127, because the 127.5 is
			// truncated.
			int value = (int) (progress * 2.55f);
			Logger.logDebug("PHOTOFILTER", "ALPHA: " + value);
			targetImage.setImageAlpha(value);
			txtAlphaFilter.setText(progress + " %");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Load filter list task callback
	 */
	class FilterLoadCallback implements LoaderListener {
		@Override
		public void onLoaded(LoaderTask task) {
			filterLoadTask = task;
		}
	}

	class FilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * Filter thumb loader task
	 */
	class FilterThumbLoader implements TaskCallback {

		LinearLayout filterContainer;

		@Override
		public void onStart() {
			// Hides the spinner and adds filterContainer, which is only assigned in onDone, so it
			// depends on onDone having run first.
			loadingListFilter.setVisibility(View.GONE);
			loadingListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
			listFilter.addView(filterContainer);
			listFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		}

		@Override
		public void onDone(boolean success) {
			int count = countFilters();

			// Create filter layout
			filterContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);

			// Add one item per filter
			for (int i = 0; i < count; i++) {
				RelativeLayout child = (RelativeLayout) View.inflate(activity,
						R.layout.pf_item_filter_mainactivity, null);
				// Filter indexes start at 1, so the first item is filter 1 in both the selection
				// callback and the thumbnail URL.
				setThumbClickListener(child, i + 1);
				filterContainer.addView(child);
				loadThumbnail(child, i + 1);
			}
		}
	}
}
