/*
 * Flag holder that ConfigMapFactory puts in the map for PropagationType ordinal 2.
 */
package app.sampling;

public final class EnabledFlagHolder extends AbstractFlagHolder {
  public EnabledFlagHolder(boolean flag) {
    super(flag);
  }
}
