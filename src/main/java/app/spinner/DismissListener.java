/*
 * Callback with a single no-argument method, onDismiss.
 */
package app.spinner;

public interface DismissListener {
    void onDismiss();
}
