/*
 * An empty serializable base type with a public no-argument constructor.
 */
package shivaji.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public BaseModel() {
    }
}
