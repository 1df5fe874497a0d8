/*
 * ObjectBox subclass that adds no state or behavior; toString still shows the value.
 */
package util.wrapper;

public class DerivedObjectBox extends ObjectBox {
    public DerivedObjectBox(Object obj) {
        super(obj);
    }
}
