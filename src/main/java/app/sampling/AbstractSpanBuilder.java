/*
 * Intermediate SpanBuilder base that LoggingSpanBuilder and TimedSpanBuilder extend; it forwards
 * the settings upward.
 */
package app.sampling;

import app.config.AppSettings;

public abstract class AbstractSpanBuilder extends SpanBuilder {
  public AbstractSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
