/*
 * Checks a file against an expected MD5 hex string by streaming it through a MessageDigest in 8 KB
 * chunks, then comparing its lowercase hex form without regard to case.
 */
package shivaji.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * True when the hex MD5 of file equals md5, compared case-insensitively. A file that can't be
     * read never matches.
     */
    public static boolean verify(String md5, File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask turns a negative byte such as -1 into 255, printed as ff; %02x pads 10
                // to 0a, so the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            // A null md5 compares false.
            return hex.toString().equalsIgnoreCase(md5);
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.logError(e.toString());
            return false;
        }
    }
}
