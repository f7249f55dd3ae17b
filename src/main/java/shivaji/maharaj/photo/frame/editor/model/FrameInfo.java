/*
 * Read-only frame description that Gson fills from JSON keys such as frame_number, collage_num and
 * collage_type. Every field is a String, including the numeric-looking ones. Only getters are
 * exposed, so instances come from deserialization.
 */
package shivaji.maharaj.photo.frame.editor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameInfo implements Serializable {
    /**
     * SerializedName maps the JSON key. Expose matters only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("folder")
    @Expose
    private String folder;
    /**
     * Kept as a String, so a caller that treats it as a number must handle null or non-numeric
     * values.
     */
    @SerializedName("frame_number")
    @Expose
    private String frameNumber;
    @SerializedName("collage_num")
    @Expose
    private String collageNum;
    @SerializedName("collage_type")
    @Expose
    private String collageType;

    public String getCollageNum() {
        return collageNum;
    }

    public String getCollageType() {
        return collageType;
    }

    public String getFolder() {
        return folder;
    }


    public String getFrameNumber() {
        return frameNumber;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
