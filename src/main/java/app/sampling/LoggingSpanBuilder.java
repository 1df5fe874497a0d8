/*
 * SpanBuilder variant that SwitchBuilderFactory creates for kind 0, through AbstractSpanBuilder.
 */
package app.sampling;

import app.config.AppSettings;

public final class LoggingSpanBuilder extends AbstractSpanBuilder {
  public LoggingSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
