/*
 * SpanBuilder variant that SwitchBuilderFactory creates for kind 4; it adds no behaviour.
 */
package app.sampling;

import app.config.AppSettings;

public final class NoopSpanBuilder extends SpanBuilder {
  public NoopSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
