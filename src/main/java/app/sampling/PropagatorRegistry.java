/*
 * Exposes the given map from PropagationType to MelveNorMapAction as registry, keeping the map by
 * reference.
 */
package app.sampling;

import app.config.PropagationType;
import java.util.Map;

public class PropagatorRegistry {
  public final Map registry;

  public PropagatorRegistry(AutoPaySubmitHandler handler, MelveNorMapAction action, Map<PropagationType, MelveNorMapAction> map) {
    this.registry = map;
  }
}
