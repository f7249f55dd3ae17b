/*
 * Holds the screen's width and height in pixels in static fields, which measureScreen fills from
 * the default display's metrics. Until measureScreen has run once they stay 0, and every reader
 * shares the same values.
 */
package shivaji.maharaj.photo.frame.editor.ui.display;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * This class represents manage screen size.
 */
public class ScreenSize {
  public static int screenWidth;
  public static int screenHeight;

  public static void measureScreen(Activity activity) {
    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    screenWidth = outMetrics.widthPixels;
    screenHeight = outMetrics.heightPixels;
  }

}
