/*
 * Listener with two hooks, one called after a scope is activated and one after it is closed.
 */
package app.scope;

public interface ScopeListener {
    void afterScopeActivated();

    void afterScopeClosed();
}
