package app.config;

/**
 * The constructor ignores its flag and keeps no state, so creating one only allocates.
 */
public class BoolConfigC {
    public BoolConfigC(boolean flag) {
    }
}
