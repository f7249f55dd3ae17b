package shivaji.maharaj.photo.frame.editor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bumptech.glide.Glide;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.content.ContentServer;

/**
 * The phone the job tests run on: online, storage allowed, a fresh Glide, and the content
 * stand-in serving for the length of each test.
 */
public class ServedPhone extends ExternalResource {
    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        // Glide outlives a test; a load a former test left in flight never completes, and a later
        // load of the same image would wait on it, so each test starts with a fresh Glide.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Connectivity.setOnline(true);
        server = ContentServer.start();
    }

    /** The content stand-in stops answering while the phone stays online. */
    public void stopServing() {
        server.stop();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
