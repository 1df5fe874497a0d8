/*
 * defaultIndex is 0 but assigned in a static block, so reading it runs
 * Bootstrap.ensureInitialized.
 */
package app.sampling;

import app.util.Bootstrap;

public abstract class TraceDefaults {
  public static final int defaultIndex;

  static {
    defaultIndex = 0;
    Bootstrap.ensureInitialized();
  }
}
