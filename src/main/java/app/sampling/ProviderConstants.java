/*
 * Shared EmptyHolder and NoopStrategy instances; ConfigMapFactory uses EMPTY_HOLDER for ordinal 6.
 */
package app.sampling;

public class ProviderConstants {
  public static final EmptyHolder EMPTY_HOLDER = new EmptyHolder();
  public static final NoopStrategy NOOP_STRATEGY = new NoopStrategy();
}
