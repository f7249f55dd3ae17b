/*
 * Tears down a view tree to drop references held by its views. recycleView walks the tree
 * depth-first; for each view it clears the click, long-click, key, focus and context-menu
 * listeners, then releases images, backgrounds or a WebView by type, and each group then removes
 * all its children. Errors are logged under the tag and not rethrown; recycleView requests a
 * garbage collection only when the walk ends without a throwable. recycleActivity applies this to
 * the activity's content view.
 */
package shivaji.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Extends MediaUtils for its static getSdkVersion, used by clearBackground.
 */
public class ViewCleaner extends MediaUtils {
    public static String tag = "ViewUtils";


    public static void recycleActivity(Activity activity) {
        try {
            if (activity != null)
                recycleView(activity.getWindow().findViewById(android.R.id.content));
        } catch (Exception e) {
            logWarning(e.getMessage());
        }
    }

    public static void recycleView(View view) {
        try {
            if (view != null) {
                clearListeners(view);
                if (view instanceof ViewGroup)
                    recycleViewGroup((ViewGroup) view);
            }
        } catch (Throwable e) {
            logWarning(e.getMessage());
            return;
        }
        System.gc();
    }

    /**
     * count is read once, so the loop relies on the child list not changing until removeAllViews
     * runs after every child is cleared. Nested groups are emptied from the bottom up.
     */
    private static void recycleViewGroup(ViewGroup vg) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = vg.getChildAt(i);
            clearListeners(view);
            if (view instanceof ViewGroup) {
                recycleViewGroup((ViewGroup) view);
            }
        }
        try {
            vg.removeAllViews();
        } catch (Throwable throwable) {
            logWarning(throwable.getMessage());
        }
    }

    /**
     * After destroy the WebView must not be used again.
     */
    public static void recycleWebView(WebView webView) {
        if (webView != null) {
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void recycleImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setImageBitmap(null);
            clearBackground(imageView);
        }
    }

    public static void recycleByType(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            recycleImageView((ImageView) view);
        } else if (view instanceof WebView) {
            recycleWebView((WebView) view);
        } else {
            clearBackground(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void clearBackground(View view) {
        if (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            if (getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(null);
            } else {
                view.setBackground(null);
            }
        }
    }


    private static void logWarning(String message) {
        Logger.logWarning(tag, " " + message);
    }

    /**
     * Each setter has its own try so one failure does not skip the rest; recycleByType then runs
     * outside any try, so its errors reach the caller's catch.
     */
    private static void clearListeners(View view) {
        try {
            view.setOnClickListener(null);
        } catch (Throwable throwable) {
            Logger.logWarning(tag, "" + throwable.getMessage());
        }
        try {
            view.setOnCreateContextMenuListener(null);
        } catch (Throwable throwable) {
            logWarning(throwable.getMessage());
        }
        try {
            view.setOnFocusChangeListener(null);
        } catch (Throwable throwable) {
            logWarning(throwable.getMessage());
        }
        try {
            view.setOnKeyListener(null);
        } catch (Throwable throwable) {
            logWarning(throwable.getMessage());
        }
        try {
            view.setOnLongClickListener(null);
        } catch (Throwable throwable) {
            logWarning(throwable.getMessage());
        }
        try {
            view.setOnClickListener(null);
        } catch (Throwable throwable) {
            logWarning(throwable.getMessage());
        }
        recycleByType(view);
    }
}
