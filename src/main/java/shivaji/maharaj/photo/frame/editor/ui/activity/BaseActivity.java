/*
 * Base activity for the app's screens. onCreate removes the title bar, makes the window full
 * screen and measures the screen, all before a subclass's own onCreate code runs. onDestroy passes
 * the activity to ViewCleaner.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.ViewCleaner;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, which subclasses only call after
        // super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScreenSize.measureScreen(this);
    }

    @Override
    protected void onDestroy() {
        // This runs while the activity is still alive, before the framework's own teardown.
        ViewCleaner.recycleActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
