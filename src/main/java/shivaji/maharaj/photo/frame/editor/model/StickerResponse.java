/*
 * Gson target for the list_stickers key. getStickers returns null when that key is absent from the
 * JSON.
 */
package shivaji.maharaj.photo.frame.editor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerResponse {

    @SerializedName("list_stickers")
    @Expose
    private List<StickerCategory> stickers = null;

    public List<StickerCategory> getStickers() {
        return stickers;
    }

}
