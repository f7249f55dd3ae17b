package shivaji.maharaj.photo.frame.editor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sticker category: title is the tab's text, name the server folder the stickers download from,
 * folder_name the tab's icon, count the number of stickers (as a string) and label_format the
 * server folder of the thumbnails.
 */
public class StickerCategory {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("folder_name")
    @Expose
    private String folderName;
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("label_format")
    @Expose
    private String labelFormat;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getCount() {
        return count;
    }

    public String getLabelFormat() {
        return labelFormat;
    }
}
