/*
 * Holds one fixed value. toString returns the value's own text and throws NullPointerException
 * when the value is null.
 */
package util.wrapper;

public class ObjectBox {
    public final Object value;

    public ObjectBox(Object obj) {
        this.value = obj;
    }

    public String toString() {
        return this.value.toString();
    }
}
