/*
 * SpanBuilder variant that SwitchBuilderFactory creates for kind 1, through AbstractSpanBuilder.
 */
package app.sampling;

import app.config.AppSettings;

public final class TimedSpanBuilder extends AbstractSpanBuilder {
  public TimedSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
