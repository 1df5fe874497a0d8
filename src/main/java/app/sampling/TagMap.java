/*
 * Holds the given string map by reference; ConfigMapFactory uses it for ordinal 4.
 */
package app.sampling;

import java.util.Map;

public class TagMap implements MelveNorMapAction {
  public final Map entries;

  public TagMap(Map<String, String> map) {
    this.entries = map;
  }
}
