/*
 * Holds the given string map by reference; ConfigMapFactory uses it for ordinal 0.
 */
package app.sampling;

import java.util.Map;

public class BaggageMap implements MelveNorMapAction {
  public final Map entries;

  public BaggageMap(Map<String, String> map) {
    this.entries = map;
  }
}
