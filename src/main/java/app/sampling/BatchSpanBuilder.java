/*
 * SpanBuilder variant that SwitchBuilderFactory creates for kind 3; it adds no behaviour.
 */
package app.sampling;

import app.config.AppSettings;

public final class BatchSpanBuilder extends SpanBuilder {
  public BatchSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
