/*
 * Enumerates two propagation style constants with no fields or behaviour.
 */
package app.sampling;

public enum PropagationStyle {
  DATADOG,
  W3C;

  static {
    int length = values().length;
  }

  private PropagationStyle() {
  }
}
