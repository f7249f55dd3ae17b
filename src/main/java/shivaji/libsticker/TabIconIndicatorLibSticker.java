package shivaji.libsticker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import shivaji.maharaj.photo.frame.editor.R;

/**
 * A scrolling strip of category icons above the sticker pager, one icon per page. A page's icon is
 * the drawable named by its category's folder name, or icon_cat when no drawable has that name. A
 * tap on an icon opens its page, and the strip follows the pager, marking the icon of the page
 * shown.
 */
public class TabIconIndicatorLibSticker extends HorizontalScrollView {
    private LinearLayout iconContainer;
    private ViewPager viewPager;
    private int layoutHeight = 0;

    public TabIconIndicatorLibSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        iconContainer = new LinearLayout(context);
        iconContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(iconContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Icons are squares of this size, so it has to be set before setFolderIcon.
     */
    public void setLayoutHeight(int height) {
        layoutHeight = height;
    }

    public void setFolderIcon(String[] folderNames) {
        iconContainer.removeAllViews();
        int padding = layoutHeight / 8;
        for (int i = 0; i < folderNames.length; i++) {
            int iconId = getResources().getIdentifier(folderNames[i], "drawable", getContext().getPackageName());
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconId != 0 ? iconId : R.drawable.icon_cat);
            icon.setPadding(padding, padding, padding, padding);
            icon.setOnClickListener(new IconClickListener(i));
            iconContainer.addView(icon, new LinearLayout.LayoutParams(layoutHeight, layoutHeight));
        }
    }

    /**
     * Call after setFolderIcon, so the icon of the pager's current page is marked at once.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(new PageChangeListener());
        selectIcon(viewPager.getCurrentItem());
    }

    /**
     * The icon of the page shown is opaque and the others are dimmed. The strip scrolls to bring
     * the marked icon to its middle.
     */
    private void selectIcon(int position) {
        for (int i = 0; i < iconContainer.getChildCount(); i++) {
            iconContainer.getChildAt(i).setAlpha(i == position ? 1.0f : 0.4f);
        }
        View selected = iconContainer.getChildAt(position);
        smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
    }

    class IconClickListener implements View.OnClickListener {
        private int position;

        IconClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(position);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectIcon(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
