package shivaji.maharaj.photo.frame.editor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the more-apps list. icon and native_image are file names under the server's
 * image/icon/ and image/native/ folders.
 */
public class AppInfo {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("native_image")
    @Expose
    private String nativeImage;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("package_name")
    @Expose
    private String packageName;

    public String getIcon() {
        return icon;
    }

    public String getNativeImage() {
        return nativeImage;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }
}
