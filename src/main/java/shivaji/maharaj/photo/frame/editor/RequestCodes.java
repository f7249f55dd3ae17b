/*
 * Builds a new map of request-type names on each call, so callers can edit it freely. All eight
 * keys map to the Integer 1, so entries are told apart only by key.
 */
package shivaji.maharaj.photo.frame.editor;

import java.util.HashMap;

public class RequestCodes {

    public static HashMap<String, Object> getRequestTypes() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("CATFACE_REQUEST_LIST_PHOTO_FRAME", 1);
        data.put("CATFACE_REQUEST_LIST_BACKGROUND", 1);
        data.put("CATFACE_REQUEST_LIST_APP_MENU_LEFT", 1);
        data.put("CATFACE_REQUEST_CHECK_UPDATE_APP", 1);
        data.put("CATFACE_REQUEST_MORE_APP_SUGGEST", 1);
        data.put("CATFACE_REQUEST_MORE_APP_FULL", 1);
        data.put("CATFACE_REQUEST_LIST_STICKER", 1);
        data.put("CATFACE_REQUEST_NAVIGATE_AD", 1);
        return data;
    }

}
