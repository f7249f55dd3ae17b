/*
 * Callback that hands the implementer the ItemInfo that was selected.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import shivaji.maharaj.photo.frame.editor.model.ItemInfo;

public interface ItemSelectListener {
    public void onItemSelected(ItemInfo item);
}
