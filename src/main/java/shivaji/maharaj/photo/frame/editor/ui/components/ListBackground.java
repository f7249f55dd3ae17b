/*
 * Runs the editor's background panel, which holds two horizontal lists sized from the screen
 * height: fifty background thumbnails and the colour swatches of AppConfig.colorPalette. A
 * thumbnail tap goes straight from ListBackgroundAdapter to the activity, either as a formatted
 * background URL or, for the first item, as pickCollageImages. A swatch tap reaches this class
 * through ItemClickListener and becomes a colour string for the activity or opens the colour
 * picker dialog. The apply button, the cancel button and the back key all hide the panel and show
 * the main menu again, and the panel's own visibility changes are posted through AppHelper's
 * handler.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shivaji.model.CancelFlag;
import shivaji.model.Marker;
import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.TimeoutHelper;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.ItemClickListener;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;

public class ListBackground implements TouchListener, ItemClickListener {

	@BindView(R.id.image_bkg_apply)
	ImageView backgroundApply;
	@BindView(R.id.image_bkg_cancel)
	ImageView backgroundCancel;
	@BindView(R.id.recycle_list_bkg)
	RecyclerView mListBkg;
	@BindView(R.id.recycle_list_color)
	RecyclerView mListColor;
	@BindView(R.id.layout_background)
	RelativeLayout layoutBackground;
	@BindView(R.id.linear_container_bkg)
	LinearLayout linearContainer;
	@BindView(R.id.progress_loading_bkg)
	ProgressBar progressLoading;
	@BindView(R.id.text_reload_bkg)
	TextView textReload;

	/**
	 * Seeds the picker dialog only when the dialog is first built; later colour changes update
	 * this field but not the open dialog's start colour.
	 */
	private int backgroundColor = Color.BLACK;
	/**
	 * Set when a swatch colour is sent to the activity, and cleared when a CancelFlag item that is
	 * not cancelled arrives.
	 */
	private boolean colorChanged = false;
	private boolean loaded = false;
	private Marker backgroundLoader;
	/**
	 * Side length in pixels of each square list item, half the container height. setupViews writes
	 * it and setupColorList reads it, so the constructor must keep that call order or the swatches
	 * get size 0.
	 */
	private int itemSize = 0;
	private boolean visible = false;

	private net.margaritov.preference.colorpicker.ColorPickerDialog colorPickerDialog;
	private PhotoEditorActivity activity;
	private TimeoutHelper timeoutHelper;

	public ListBackground(PhotoEditorActivity activity) {
		this.activity = activity;
		this.timeoutHelper = TimeoutHelper.create();
		// Views must be bound before setupViews uses them; this binds against the activity, so the
		// ids are looked up in the activity's layout.
		ButterKnife.bind(this, activity);
		setupViews();
		setupColorList();
	}

	private void setReloadVisible(boolean visible) {
		textReload.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private void setupViews() {
		setReloadVisible(false);
		layoutBackground.setOnClickListener(new BackgroundClickListener());
		AppHelper.getInstance().applyScaleTouchSimple(backgroundCancel, this);
		AppHelper.getInstance().applyScaleTouchSimple(backgroundApply, this);
		AppHelper.getInstance().applyScaleTouchSimple(textReload, this);

		// The container takes 16% of screen height. For a 1920-pixel screen that is 1920 / 100 *
		// 16 = 307.2, truncated to 307, which makes itemSize 153.
		int containHeight = (int) (ScreenSize.screenHeight / 100f * 16f);
		linearContainer.getLayoutParams().height = containHeight;

		itemSize = containHeight / 2;

		LinearLayoutManager lm1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		mListColor.setHasFixedSize(true);
		mListColor.setLayoutManager(lm1);

		LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		mListBkg.setHasFixedSize(true);
		mListBkg.setLayoutManager(lm);
		ListBackgroundAdapter adapter = new ListBackgroundAdapter(activity, backgroundLoader);
		adapter.setItemListener(this);
		adapter.setItemSize(itemSize);
		mListBkg.setAdapter(adapter);
	}

	private void setupColorList() {
		ListColorAdapter adapter = new ListColorAdapter(activity);
		adapter.setItemListener(this);
		adapter.setItemSize(itemSize);
		mListColor.setAdapter(adapter);
	}

	private void hideBackground() {
		setLayoutVisibility(View.GONE);
		// The main menu returns as this panel hides.
		activity.getMainMenu().setLayoutVisibility(View.VISIBLE);
	}

	private void showColorPicker() {
		// The dialog is built once, with the current backgroundColor and an alpha slider, and the
		// same instance is reused on later opens.
		if (colorPickerDialog == null) {
			colorPickerDialog = new net.margaritov.preference.colorpicker.ColorPickerDialog(activity, backgroundColor);
			colorPickerDialog.setAlphaSliderVisible(true);
			colorPickerDialog.setOnColorChangedListener(new ColorChangeListener());
		}
		if (colorPickerDialog != null) {
			colorPickerDialog.show();
		}
	}

	public void setLayoutVisibility(final int visibility) {
		// An early return keeps repeated calls with the same state from replaying the fade-in
		// animation.
		if (layoutBackground.getVisibility() == visibility) {
			// already in this state
			return;
		}

		// The change is posted through AppHelper's handler rather than applied here, so the layout
		// is still in its old state when this method returns.
		AppHelper.getInstance().postToHandler(new ActionListener() {
			@Override
			public void onStart() {
				layoutBackground.setVisibility(visibility);
				if (visibility == View.VISIBLE)
					layoutBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
			}
		});
	}

	@Override
	public void onItemClick(int pos, View view, Object item) {
		// On color item click
		if (item instanceof String) {
			String color = (String) item;

			if (color.equals("header")) {
				showColorPicker();
				return;
			}

			colorChanged = true;

			// Set background color
			activity.setColorFromString(color);

			Logger.logDebug("ListBackground", "COLOR: " + color);
			return;
		}

		// Any non-String item is cast to CancelFlag, so an item of another type would throw
		// ClassCastException here.
		CancelFlag flag = (CancelFlag) item;

		// On cancel click
		if (flag.isCancelled()) {
			activity.pickCollageImages();
			return;
		}

		if (colorChanged) {
			// Reset the changed flag to false
			colorChanged = false;
		}
	}

	@Override
	public void onTouch(View view, MotionEvent event) {
		// Swatch and picker choices are pushed to the activity as soon as they are tapped, so the
		// apply and cancel buttons only close the panel.
		switch (view.getId()) {
		// on click cancel button
		case R.id.image_bkg_cancel:
			hideBackground();
			break;
		// on click OK button
		case R.id.image_bkg_apply:
			hideBackground();
			break;
		case R.id.text_reload_bkg:

			break;
		}
	}

	public boolean handleBackPressed() {
		// isShown is false when this layout or any ancestor is hidden; returning false tells the
		// caller the back press was not consumed.
		if (!layoutBackground.isShown()) {
			return false;
		}
		hideBackground();
		return true;
	}

	/**
	 * Serves fifty square thumbnails. Id 0 is the blur-background button, and every other id is
	 * formatted into ApiUrls.backgroundUrlFormat. Taps are handled by this adapter's own
	 * onItemClick, not by the ItemClickListener it stores.
	 */
	class ListBackgroundAdapter extends RecyclerView.Adapter {

		private List<Integer> itemIds = new ArrayList<>();
		private Animation fadeAnimation;
		private ItemClickListener itemListener;
		private Context context;
		private int itemSize = 0;
		private Marker dataSource;

		// ListBackgroundAdapter constructor
		ListBackgroundAdapter(Context context, Marker dataSource) {
			this.context = context;
			this.dataSource = dataSource;
			if (fadeAnimation == null) {
				fadeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in_lib_sticker);
			}
			// Ids 0 to 49 sit at their own positions, so itemIds.get(pos) equals pos for every
			// item.
			for (int i = 0; i < 50; i++) {
				itemIds.add(i);
			}
		}

		// Create item click listener
		private TouchListener createItemClickListener(final int pos, final Object item) {
			// The listener closes over the position and id captured at bind time.
			return new TouchListener() {
				@Override
				public void onTouch(View view, MotionEvent motionEvent) {
					if (ListBackgroundAdapter.this != null) {
						ListBackgroundAdapter.this.onItemClick(pos, item);
					}
				}
			};
		}

		// Inflate item holder
		public Holder inflateHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(context).inflate(R.layout.pf_item_list_background, parent, false);

			ViewGroup.LayoutParams lp = v.getLayoutParams();

			// Width and height are both itemSize, so every thumbnail is square.
			lp.width = itemSize;
			lp.height = lp.width;
			v.setLayoutParams(lp);

			return new Holder(v);
		}

		// Set item size
		void setItemSize(int itemSize) {
			this.itemSize = itemSize;
		}

		// On item click
		public void onItemClick(int pos, Object item) {
			// Item 0 is the blur background button
			int itemId = (int) item;
			// Id 0 opens collage image picking instead of loading a background. For the item at
			// position 7 the id is 7, which is formatted into backgroundUrlFormat with the default
			// locale and passed to setBackgroundPath with false.
			if (itemId == 0) {
				activity.pickCollageImages();
				return;
			}
			// Load the background at this position
			int bkgPos = itemIds.get(pos);
			String path = String.format(Locale.getDefault(), ApiUrls.backgroundUrlFormat, bkgPos);
			activity.setBackgroundPath(path, false);
			Logger.logDebug("ListBackground", "Full path: " + path);
		}

		// Set on item click listener
		void setItemListener(ItemClickListener itemListener) {
			this.itemListener = itemListener;
		}

		// Bind item to item holder
		public void bindItem(Holder holder, int adapterPos) {
			// Get item by position
			int pos = holder.getAdapterPosition();
			int itemId = itemIds.get(pos);
			// Blur background button
			if (itemId == 0) {
				holder.imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
				AppHelper.getInstance().applyScaleTouch(holder.imgBackground,
						createItemClickListener(pos, itemId));
				// The blur button loads a bundled drawable as a centre-cropped bitmap with a
				// fade-in, caching all variants on disk.
				Glide.with(context).load(R.drawable.pc_btn_blur_background).asBitmap()
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().animate(R.anim.anim_fade_in)
						.into(holder.imgBackground);
				return;
			}
			// Load thumb image from its URL
			String path = String.format(Locale.getDefault(), ApiUrls.backgroundUrlFormat, itemId);
			Logger.logDebug("ListBackground", "URL: " + path);

			AppHelper.getInstance().applyScaleTouch(holder.imgBackground, createItemClickListener(pos, itemId));

			MediaUtils.loadImage(context, holder.imgBackground, path, R.drawable.no_image_list_background,
					R.drawable.no_image_list_background);
		}

		@Override
		public int getItemCount() {
			return itemIds.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder only ever returns Holder instances.
			bindItem((Holder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateHolder(parent, viewType);
		}

		class Holder extends RecyclerView.ViewHolder {

			@BindView(R.id.image_background)
			ImageView imgBackground;

			Holder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	/**
	 * Receives colours from the picker dialog. It stores each colour so the next dialog build
	 * starts from it, and it applies the colour to the activity at once.
	 */
	class ColorChangeListener implements net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {
		@Override
		public void onColorChanged(int color) {
			backgroundColor = color;
			activity.applyBackgroundColor(backgroundColor);
		}
	}

	class BackgroundClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * Static, so it cannot reach ListBackground directly; every tap is sent out through
	 * itemListener instead.
	 */
	static class ListColorAdapter extends RecyclerView.Adapter {

		private Context context;
		private ItemClickListener itemListener;
		private int itemSize = 0;

		// ListColor constructor
		ListColorAdapter(Context ctx) {
			context = ctx;
		}

		// Create item click listener
		private TouchListener createColorClickListener(final int pos, final Object itemColor) {
			return new TouchListener() {
				@Override
				public void onTouch(View view, MotionEvent motionEvent) {
					// Taps that arrive before setItemListener is called are dropped.
					if (itemListener != null) {
						itemListener.onItemClick(pos, view, itemColor);
					}
				}
			};
		}

		// Inflate item holder
		public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(context).inflate(R.layout.pf_item_background_color, parent, false);
			v.getLayoutParams().width = itemSize;
			v.getLayoutParams().height = itemSize;
			return new ViewHolder(v);
		}

		// Set item size
		void setItemSize(int size) {
			itemSize = size;
		}

		// Set on item click listener
		void setItemListener(ItemClickListener listener) {
			itemListener = listener;
		}

		// Bind item color to item view
		public void bindColor(ViewHolder holder, int adapterPos) {
			int pos = holder.getAdapterPosition();

			// Palette entries are hex colours without "#", plus the entry "header", which shows
			// the choose-colour drawable instead of a colour.
			String pickedColor = AppConfig.colorPalette[pos];
			if (pickedColor.equals("header")) {
				holder.viewColor.setBackgroundResource(R.drawable.pc_btn_choose_color_background);
			} else {
				// Set color for view
				pickedColor = "#" + AppConfig.colorPalette[pos];
				holder.viewColor.setBackgroundColor(Color.parseColor(pickedColor));
			}

			// Add click action for color item
			AppHelper.getInstance().applyScaleTouch(holder.viewColor, createColorClickListener(pos, pickedColor));
		}

		// Return color list size
		@Override
		public int getItemCount() {
			// The palette array's length sets the number of swatches, including the header entry.
			return AppConfig.colorPalette.length;
		}

		// On bind item view to holder
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindColor((ViewHolder) holder, position);
		}

		// On create item view holder
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateHolder(parent, viewType);
		}

		// View Holder
		static class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.view_color)
			View viewColor;

			ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
