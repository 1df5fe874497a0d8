/*
 * Memberless MelveNorMapAction; ProviderConstants keeps one shared instance of it.
 */
package app.sampling;

public final class EmptyHolder implements MelveNorMapAction {
}
