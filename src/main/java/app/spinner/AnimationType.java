/*
 * Spinner animation kinds, each carrying an int code equal to its ordinal.
 */
package app.spinner;

public enum AnimationType {
    DROPDOWN(0),
    FADE(1),
    BOUNCE(2),
    NORMAL(3);
    
    public final int code;

    AnimationType(int i) {
        this.code = i;
    }
}
