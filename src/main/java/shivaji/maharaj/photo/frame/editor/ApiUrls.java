/*
 * Builds the remote endpoint and upload URLs once, at class load, from the host string returned by
 * the native cipher client. The format strings take %s and %d placeholders.
 */
package shivaji.maharaj.photo.frame.editor;

import net.idik.lib.cipher.so.CipherClient;

public class ApiUrls {
    public static String host = CipherClient.frame();
    public static String webserviceUrl = host + "/api/webservice.php?";
    public static String uploadsBaseUrl = host + "/uploads/";
    public static String uploadsUrl = CipherClient.frame() + "/uploads/";
    /**
     * Takes a folder label, then an image number, in the same order StickerAdapter passes them.
     */
    public static String stickerUrlFormat = host + "/uploads/Stickers/%s/image_%d.png";
    public static String backgroundUrlFormat = host + "/uploads/bg/background%d.png";
    public static String filterUrl = host + "/uploads/filter/filter";
    public static String[] imageExtensions = { ".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif" };
}
