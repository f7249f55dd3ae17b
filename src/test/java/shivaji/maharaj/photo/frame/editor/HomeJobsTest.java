/*
 * Drives Home and the frame catalogue the way a user reaches them. Each test goes through the
 * launcher and splash via home(), clicks a view, and reads what Home started or showed.
 * ServedPhone keeps the phone online with the content server answering, so the more-apps strip and
 * the frame list fill from real HTTP replies. Jobs.runUntil turns the main looper while those
 * threads and image loads finish. click idles the looper before reading the next started activity,
 * so posted handlers have run; clickForDialog builds on it for buttons that open a dialog instead
 * of a screen.
 */
package shivaji.maharaj.photo.frame.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import shivaji.maharaj.photo.frame.editor.model.FrameInfo;
import shivaji.maharaj.photo.frame.editor.ui.activity.HomeActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.MenuActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoFrameActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoGalleryActivity;

/** Home and the frame catalogue, reached from the launcher with the content stand-in serving. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Set up fresh for each test: Glide torn down, storage permissions granted, network online,
     * and the server running until the test ends.
     */
    @Rule
    public ServedPhone phone = new ServedPhone();
    private static final String PKG = "shivaji.maharaj.photo.frame.editor";

    /**
     * Builds Home from the very intent the splash started, so Home receives exactly the extras the
     * splash put; three seconds of looper time match AppStartTest's online path.
     */
    private static HomeActivity home() {
        Activity splash = AppStartTest.startFromLauncher();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns null when the click started no activity; getNextStartedActivity also takes the
     * intent off the queue, so a later call sees only newer starts.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails if the click started a screen, then takes the most recently created dialog and
     * requires it to be showing.
     */
    private static Dialog clickForDialog(Activity activity, View view) {
        assertNull(click(activity, view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Compares the full data URI as a string, so any change of scheme, host or query fails the
     * check.
     */
    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void framesOpensTheMenuOnlineAndTheNoInternetDialogOffline() {
        HomeActivity home = home();
        // The same Home is clicked again after going offline, which shows the connectivity check
        // happens at click time and not once at start.
        assertEquals(MenuActivity.class.getName(), click(home, home.findViewById(R.id.btnframe)).getComponent().getClassName());
        Connectivity.setOnline(false);
        Dialog dialog = clickForDialog(home, home.findViewById(R.id.btnframe));
        // The retry button marks this as the no-internet dialog and not some other dialog.
        assertNotNull(dialog.findViewById(R.id.btnretry));
    }

    @Test
    public void myCreationOpensTheGallery() {
        HomeActivity home = home();
        assertEquals(PhotoGalleryActivity.class.getName(), click(home, home.findViewById(R.id.btn_my_creation)).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppNameAndItsStoreLink() {
        HomeActivity home = home();
        Intent share = click(home, home.findViewById(R.id.btnshareapp));
        // The started intent carries ACTION_SEND itself rather than a chooser wrapping it, whose
        // action would differ.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(home.getString(R.string.app_name)));
        // The text must end with the store URL for this package, for example
        // "...details?id=shivaji.maharaj.photo.frame.editor", so no suffix may follow the link.
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=" + PKG));
    }

    @Test
    public void rateDialogOpensTheStorePageAndNoThanksClosesIt() {
        HomeActivity home = home();
        Dialog dialog = clickForDialog(home, home.findViewById(R.id.btnrate));
        // The five-star button opens the store page under the market scheme and also dismisses the
        // dialog.
        assertView("market://details?id=" + PKG, click(home, dialog.findViewById(R.id.btn5StareRate)));
        assertFalse(dialog.isShowing());

        dialog = clickForDialog(home, home.findViewById(R.id.btnrate));
        // A fresh dialog shows that No thanks starts nothing and only dismisses.
        assertNull(click(home, dialog.findViewById(R.id.btnNoThanks)));
        assertFalse(dialog.isShowing());
    }

    // The exit button ends the process (System.exit), so it is only seen wired, not clicked.
    @Test
    public void exitAndBackAskThroughTheExitDialogWhoseCancelCloses() {
        HomeActivity home = home();
        Dialog dialog = clickForDialog(home, home.findViewById(R.id.btnexit));
        assertTrue(dialog.findViewById(R.id.btnexit).hasOnClickListeners());
        // Cancel starts nothing and closes the dialog, leaving Home running.
        assertNull(click(home, dialog.findViewById(R.id.btncancel)));
        assertFalse(dialog.isShowing());

        // Back brings up the same exit dialog instead of finishing Home, which the final
        // isFinishing check confirms.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btncancel));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnexit).hasOnClickListeners());
        assertFalse(home.isFinishing());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        HomeActivity home = home();
        // The expected URI comes from CipherClient.privacyPolicy() itself, so the test holds for
        // whatever value that call returns.
        assertView(CipherClient.privacyPolicy(), click(home, home.findViewById(R.id.btnprivacypolicy)));
    }

    @Test
    public void moreAppsListsTheServersAppsAndInstallOpensTheirStorePage() {
        // A store app is installed, which the strip asks for before it opens a store page.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.greengarden"));
        // Registers the package only for this exact market URI; an intent with any other data
        // would not resolve to it.
        Jobs.install(store, "com.android.vending");

        HomeActivity home = home();
        RecyclerView strip = home.findViewById(R.id.rcview_moreapp);
        // Waits until both rows exist and the second row's banner and icon have drawables, since
        // those images arrive from the server after the adapter is set.
        Jobs.runUntil(() -> strip.getAdapter() != null && strip.getChildCount() == 2
                && ((ImageView) strip.getChildAt(1).findViewById(R.id.imgapp)).getDrawable() != null
                && ((ImageView) strip.getChildAt(1).findViewById(R.id.imgappicon)).getDrawable() != null);
        View row = strip.getChildAt(1);
        assertEquals("Green Garden", ((TextView) row.findViewById(R.id.txtappname)).getText().toString());
        assertEquals("A garden planner.", ((TextView) row.findViewById(R.id.txtappdesc)).getText().toString());
        // The server's order is kept: Blue Notes comes first, then Green Garden, whose install
        // button is the one clicked.
        assertEquals("Blue Notes", ((TextView) strip.getChildAt(0).findViewById(R.id.txtappname)).getText().toString());
        assertView(store.getDataString(), click(home, row.findViewById(R.id.btninstall)));
    }

    // A server that answers the app and frame lists with an empty body, or with a page that is
    // no JSON: Home stays up, with no apps and the loading dialog of the frames gone.
    @Test
    public void homeStaysUpWhenTheListsAreNoJson() throws Exception {
        // A one-element array lets the handler lambda, which can only capture effectively final
        // locals, see the body change between rounds.
        String[] body = {""};
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which is how the empty answer goes
            // out; a length of 0 would mean chunked encoding.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String host = CipherClient.frame();
        String frames = ApiUrls.webserviceUrl;
        // The host is swapped in two places: the content.host property, and the host text inside
        // ApiUrls.webserviceUrl, which is replaced by string so its path stays.
        String busy = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("content.host", busy);
        ApiUrls.webserviceUrl = frames.replace(host, busy);
        try {
            // Two rounds, each with a new Home: first an empty body, then an HTML page; neither
            // parses as JSON.
            for (String page : new String[] {"", "<html>busy</html>"}) {
                body[0] = page;
                HomeActivity home = home();
                // Done once the more-apps progress bar is gone and the latest dialog is no longer
                // showing; if either response crashed Home, this state would never be reached.
                Jobs.runUntil(() -> home.findViewById(R.id.pb_moreapp).getVisibility() == View.GONE
                        && !ShadowDialog.getLatestDialog().isShowing());
                // When the list cannot be read, no adapter is set at all, rather than an adapter
                // with zero rows.
                assertNull(((RecyclerView) home.findViewById(R.id.rcview_moreapp)).getAdapter());
            }
        } finally {
            // Restored in finally, even when a round fails, so the server's address does not
            // remain in the property or the static field.
            System.setProperty("content.host", host);
            ApiUrls.webserviceUrl = frames;
            server.stop(0);
        }
    }

    @Test
    public void theSlideAnimationRuns() {
        HomeActivity home = home();
        ImageView slide = home.findViewById(R.id.imgslide);
        AnimationDrawable animation = (AnimationDrawable) slide.getDrawable();
        assertTrue(animation.isRunning());
        // Frames are compared by drawable identity: the first frame at start, and the second after
        // two seconds of looper time.
        assertEquals(animation.getFrame(0), animation.getCurrent());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(animation.getFrame(1), animation.getCurrent());
    }

    /**
     * The tall-screen qualifier gives the list room to lay out all four rows, so getChildCount can
     * reach 4 and getChildAt(3) exists.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theCatalogueListsTheServersFramesAndATapOpensTheFrame() {
        HomeActivity home = home();
        Intent open = click(home, home.findViewById(R.id.btnframe));
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, open).setup().get();
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        // Three frames from the server, and an ad row before the third, which stays empty.
        Jobs.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4
                && ((ImageView) list.getChildAt(3).findViewById(R.id.img_recy)).getDrawable() != null);
        // Rows are read by position: 0 and 1 are the first two frames, 2 is the ad row with its
        // content hidden and no ad view added, and 3 is the third frame.
        assertEquals("Classic", ((TextView) list.getChildAt(0).findViewById(R.id.txt_recy)).getText().toString());
        assertEquals("Side by side", ((TextView) list.getChildAt(1).findViewById(R.id.txt_recy)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.relative_content).getVisibility());
        assertEquals(0, ((ViewGroup) list.getChildAt(2).findViewById(R.id.linear_ad)).getChildCount());
        assertEquals("One above the other", ((TextView) list.getChildAt(3).findViewById(R.id.txt_recy)).getText().toString());

        list.getChildAt(1).findViewById(R.id.img_recy).performClick();
        // Tapping a frame starts the frame screen for a result with request code 106.
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(106, started.requestCode);
        Intent frame = started.intent;
        assertEquals(PhotoFrameActivity.class.getName(), frame.getComponent().getClassName());
        // The extras name the frame's folder, its number as a string, and the FrameInfo passed as
        // a Serializable.
        assertEquals("duo_side", frame.getStringExtra("folder"));
        assertEquals("2", frame.getStringExtra("framenumber"));
        assertEquals("Side by side", ((FrameInfo) frame.getSerializableExtra("frame")).getTitle());
    }
}
