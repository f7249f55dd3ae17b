package shivaji.maharaj.photo.frame.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (the README's start command): the content stand-in, then the
 * manifest's launcher activity. It lets the splash run, prints each screen it reaches and writes a
 * PNG of the last one to target/app-screen.png. Not a test: the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Rule
    public ServedPhone phone = new ServedPhone();

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        // Follows each started screen, giving every one up to ten seconds of run time.
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("screen: " + cls.getSimpleName());
            intent = null;
            int settle = 20;
            for (int tick = 0; tick < 100 && intent == null && settle > 0; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                intent = shadowOf(screen).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("intent: " + intent);
                    intent = null;
                }
                // Once loaded, a last two seconds let its images arrive.
                if (isLoaded(screen)) {
                    settle--;
                }
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    // Home is shown once its more-apps list has arrived from the content stand-in.
    private static boolean isLoaded(Activity screen) {
        RecyclerView moreApps = screen.findViewById(R.id.rcview_moreapp);
        return moreApps != null && moreApps.getAdapter() != null && moreApps.getAdapter().getItemCount() > 0;
    }
}
