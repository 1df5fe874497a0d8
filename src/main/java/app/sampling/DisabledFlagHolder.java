/*
 * Flag holder that ConfigMapFactory puts in the map for PropagationType ordinal 1.
 */
package app.sampling;

public final class DisabledFlagHolder extends AbstractFlagHolder {
  public DisabledFlagHolder(boolean flag) {
    super(flag);
  }
}
