/*
 * SpanBuilder variant that SwitchBuilderFactory creates for kind 2; it adds no behaviour.
 */
package app.sampling;

import app.config.AppSettings;

public final class SimpleSpanBuilder extends SpanBuilder {
  public SimpleSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
