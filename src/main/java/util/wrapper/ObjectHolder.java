/*
 * Keeps one final value. toString delegates to it, so a null value makes toString throw
 * NullPointerException.
 */
package util.wrapper;

public class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }

    public String toString() {
        return this.value.toString();
    }
}
