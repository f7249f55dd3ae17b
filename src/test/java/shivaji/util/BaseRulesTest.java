/*
 * These tests cover helpers the jobs depend on: AppHelper's background task and JSON extraction,
 * Md5Utils, ByteUtils' little-endian readers and writer, and MediaUtils.setSize. They share only
 * the temporary folder rule, and no test relies on another.
 */
package shivaji.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.calnovan.bytes.ByteUtils;
import net.calnovan.bytes.exception.ByteFormatException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.listener.TaskCallback;

/** The rules the jobs rest on: background tasks, downloads' MD5 check, server JSON, byte readers, view sizes. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void backgroundTaskRunsOnDoneInBackgroundThenOnStartOnUiThreadWithSuccess() {
        // Both callbacks add to this list from different threads, and the test waits until both
        // entries are in.
        final List<String> calls = new ArrayList<>();
        AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
            public void onStart() {
                calls.add("start main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            public void onDone(boolean success) {
                calls.add("done " + success + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        }, null);
        Jobs.runUntil(() -> calls.size() == 2);
        // onDone(true) runs first off the main thread, then onStart on the main thread, despite
        // what the names suggest.
        assertEquals("[done true main=false, start main=true]", calls.toString());
    }

    @Test
    public void md5MatchesCaseInsensitivelyAndRejectsOtherContent() throws Exception {
        File file = tmp.newFile("pack.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes("UTF-8"));
        }
        // This is the upper-case MD5 of the five bytes written; verify compares it to the digest
        // regardless of case.
        assertTrue(Md5Utils.verify("5D41402ABC4B2A76B9719D911017C592", file));
        assertFalse(Md5Utils.verify("00000000000000000000000000000000", file));
        // A file that does not exist gives false rather than an exception.
        assertFalse(Md5Utils.verify("5D41402ABC4B2A76B9719D911017C592", new File(tmp.getRoot(), "missing")));
    }

    @Test
    public void extractDataReturnsDataOrEmpty() {
        // The data field holds JSON as an escaped string, and extractData returns it unescaped.
        assertEquals("[{\"id\":\"1\"}]", AppHelper.getInstance().extractData("{\"data\":\"[{\\\"id\\\":\\\"1\\\"}]\"}"));
        // Without a data field, or with a body that is not JSON, the result is an empty string.
        assertEquals("", AppHelper.getInstance().extractData("{\"list\":1}"));
        assertEquals("", AppHelper.getInstance().extractData("<html>error</html>"));
    }

    @Test
    public void byteReadersAreLittleEndian() throws Exception {
        byte[] b = {1, 2, 3, 4, 5, 6, 7, (byte) 0x88};
        // Little-endian order puts the first byte lowest: bytes 1, 2, 3, 4 read as 0x04030201.
        assertEquals(0x04030201, ByteUtils.readIntLE(new DataInputStream(new ByteArrayInputStream(b)), new byte[4]));
        assertEquals(0x04030201, ByteUtils.readIntLE(b, 0));
        assertEquals(0x0201, ByteUtils.readShortLE(b, 0));
        // Bytes 7 and 0x88 read as 0x8807, a positive int, where a signed short would be negative.
        assertEquals(0x8807, ByteUtils.readUnsignedShortLE(b, 6));
        // All eight bytes with 0x88 on top give a negative long.
        assertEquals(0x8807060504030201L, ByteUtils.readLongLE(b, 0));
        try {
            // Two bytes are too few for an int, so ByteFormatException must be thrown.
            ByteUtils.readIntLE(new DataInputStream(new ByteArrayInputStream(new byte[2])), new byte[4]);
            fail();
        } catch (ByteFormatException expected) {
        }
    }

    @Test
    public void writeIntLEPutsLowByteFirst() {
        byte[] b = new byte[16];
        ByteUtils.writeIntLE(b, 0x0A0B0C0D, 4);
        // The bytes land from index 0, low first: 0D, 0C, 0B, 0A.
        assertEquals(0x0D, b[0]);
        assertEquals(0x0A0B0C0D, ByteUtils.readIntLE(b, 0));
    }

    @Test
    public void setSizeResizesAViewAlreadyLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // The view is laid out at 10×10 first, so setSize must change a size that is already set.
        activity.setContentView(view, new ViewGroup.LayoutParams(10, 10));
        shadowOf(Looper.getMainLooper()).idle();
        MediaUtils.setSize(view, 30, 20);
        // A second idle runs the layout pass that applies the new 30×20 size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, view.getWidth());
        assertEquals(20, view.getHeight());
    }
}
