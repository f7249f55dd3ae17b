/*
 * Fixed storage locations for downloaded sticker images, built by concatenation from one root
 * folder.
 */
package shivaji.libsticker;

public class StickerPaths {

    /**
     * The paths below are computed once when the class loads, so reassigning rootDir later does
     * not move them.
     */
    public static String rootDir = "mnt/sdcard/Photo_Frame/";
    public static final String imageDir = rootDir + ".IMG/";
    public static final String stickerDir = imageDir + "Stickers";
    public static final String imagePathFormat = stickerDir + "/%s/.image_%d.png";

}
