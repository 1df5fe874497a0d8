/*
 * Holds the given string map by reference; ConfigMapFactory uses it for ordinal 3.
 */
package app.sampling;

import java.util.Map;

public class HeaderMap implements MelveNorMapAction {
  public final Map entries;

  public HeaderMap(Map<String, String> map) {
    this.entries = map;
  }
}
