/*
 * Holds the given string map by reference; ConfigMapFactory uses it for ordinal 5.
 */
package app.sampling;

import java.util.Map;

public class AttributeMap implements MelveNorMapAction {
  public final Map entries;

  public AttributeMap(Map<String, String> map) {
    this.entries = map;
  }
}
