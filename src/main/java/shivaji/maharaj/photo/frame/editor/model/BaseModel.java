/*
 * Empty Serializable base type. The serial warning is suppressed because it declares no
 * serialVersionUID.
 */
package shivaji.maharaj.photo.frame.editor.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BaseModel implements Serializable {

}
