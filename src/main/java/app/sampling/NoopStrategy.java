/*
 * Memberless AutoPaySubmitHandler with a shared INSTANCE; ProviderConstants holds a separate
 * instance.
 */
package app.sampling;

public final class NoopStrategy implements AutoPaySubmitHandler {
  public static final NoopStrategy INSTANCE = new NoopStrategy();
}
