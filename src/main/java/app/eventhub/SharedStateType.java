/*
 * Distinguishes the two shared-state kinds, STANDARD and XDM, passed with resolution tasks.
 */
package app.eventhub;

public enum SharedStateType {
    STANDARD,
    XDM
}
