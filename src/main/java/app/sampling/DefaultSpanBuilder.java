/*
 * Fallback SpanBuilder that SwitchBuilderFactory returns for any kind outside 0 to 4.
 */
package app.sampling;

import app.config.AppSettings;

public final class DefaultSpanBuilder extends SpanBuilder {
  public DefaultSpanBuilder(AppSettings settings) {
    super(settings);
  }
}
