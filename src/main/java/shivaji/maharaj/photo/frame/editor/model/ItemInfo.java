/*
 * Holds a list item's name, path and thumbnail, all fixed by the constructor, plus a position
 * assigned afterwards. The selected flag has no accessor in this class.
 */
package shivaji.maharaj.photo.frame.editor.model;

public class ItemInfo {
        /**
         * These fields are package-private, so other classes in the model package can read or
         * change selected and position directly.
         */
        boolean selected = false;
        String name;
        String path;
        String thumbnail;
        int position;

    /**
     * selected starts false and position stays 0 until setPosition.
     */
    public ItemInfo(String name, String path, String thumbnail) {
        this.path = path;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return this.path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
       return this.name;
    }
    public String getThumbnail() {
        return this.thumbnail;
    }
}
