/*
 * Four spinner anchor sides, each carrying an int code equal to its ordinal.
 */
package app.spinner;

public enum SpinnerAnchor {
    START(0),
    TOP(1),
    END(2),
    BOTTOM(3);
    
    public final int code;

    SpinnerAnchor(int i) {
        this.code = i;
    }
}
