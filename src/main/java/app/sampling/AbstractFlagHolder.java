/*
 * Shared base of EnabledFlagHolder and DisabledFlagHolder as MelveNorMapAction implementations.
 */
package app.sampling;

public abstract class AbstractFlagHolder implements MelveNorMapAction {
  public AbstractFlagHolder(boolean flag) {
  }
}
