/*
 * Holds app-wide constants: font asset paths, folders on external storage, a palette of hex color
 * strings, storage permission names and background colors. Several paths are concatenated from
 * storageRoot at class load. Reassigning storageRoot later does not change fontsDir, packDir,
 * imageDir or the paths built from them.
 */
package shivaji.maharaj.photo.frame.editor;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

import net.idik.lib.cipher.so.CipherClient;

public class AppConfig {
    public static String fontAclonicaPath = "fonts/Aclonica.ttf";
    public static String fontArconPath = "fonts/Arcon-Rounded-Regular.otf";
    public static String cacheDir = "";
    public static String storageRoot = "mnt/sdcard/Shivaji Photo Frame/";
    public static String shareDir = "mnt/sdcard/.Share/";
    public static String tempPath = "";
    /**
     * The first entry is the word "header", not a color. It is followed by 71 six-digit hex codes
     * with no leading '#', unlike backgroundColors.
     */
    public static final String[] colorPalette = {
            "header", "FFFFFF", "F5F5F5", "E0E0E0", "9E9E9E", "616161", "212121",
            "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17",
            "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00",
            "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C",
            "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717",
            "DCEDC8", "AED581", "8BC34A", "689F38", "33691E",
            "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20",
            "B2DFDB", "4DB6AC", "009688", "00796B", "004D40",
            "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064",
            "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1",
            "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E",
            "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92",
            "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C",
            "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"};
    /**
     * Example: this resolves to "mnt/sdcard/Shivaji Photo Frame/.Fonts", a path with no leading
     * slash.
     */
    public static final String fontsDir = storageRoot + ".Fonts";
    public static final String packDir = storageRoot + ".Pack";
    public static final String fontUploadUrl = CipherClient.frame() + "/uploads/font/";
    /**
     * A ".nomedia" file inside a folder tells the Android media scanner to skip that folder.
     */
    public static final String shareNoMediaPath = shareDir + ".nomedia";
    public static final String imageDir = storageRoot + ".IMG/";
    public static final String imageNoMediaPath = imageDir + ".nomedia";
    /**
     * Lowercase extensions without dots, unlike the dotted, mixed-case list in ApiUrls.
     */
    public static String[] imageExtensions = {"jpg", "png", "gif", "jpeg"};
    public static final List<String> storagePermissions = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    public static final String framesDir = imageDir + "Frames";
    /**
     * One %d takes the frame number. For example, 3 gives framesDir + "/.image_3.png", a hidden
     * file name.
     */
    public static final String framePathFormat = framesDir + "/.image_%d.png";
    /**
     * Two '#' colors, in the two-entry form that StickerAdapter's colors parameter alternates
     * between.
     */
    public static String[] backgroundColors = {"#f5f5f5", "#e7e7e7"};
}
