/*
 * defaultIndex is 0 and set in a static block, so reading it triggers Bootstrap.ensureInitialized.
 */
package app.sampling;

import app.util.Bootstrap;

public abstract class SchemaDefaults {
  public static final int defaultIndex;

  static {
    defaultIndex = 0;
    Bootstrap.ensureInitialized();
    String.valueOf(1);
    String.valueOf(0);
  }
}
