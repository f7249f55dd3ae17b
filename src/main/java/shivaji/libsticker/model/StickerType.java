/*
 * Lists sticker kinds, each paired with a label string; NONE carries an empty label.
 */
package shivaji.libsticker.model;

public enum StickerType {
    NONE(""), TATTOO("Tattoo"), ANIME("EyesEmotion"), GHOSTY("Halloween"), CROWN("Crown"), SIX_PACK(
            "SixPack");
    private String label;
    private StickerType(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }
}
