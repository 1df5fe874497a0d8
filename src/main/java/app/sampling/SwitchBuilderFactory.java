/*
 * BuilderFactory that picks a SpanBuilder subclass from a fixed integer kind and passes its stored
 * settings to that builder.
 */
package app.sampling;

import app.config.AppSettings;

public final class SwitchBuilderFactory implements BuilderFactory {
  public final int kind;
  public final AppSettings config;

  public SwitchBuilderFactory(AppSettings settings, int kind) {
    this.kind = kind;
    this.config = settings;
  }

  @Override
  public final SpanBuilder create() {
    switch (this.kind) {
      case 0:
        return new LoggingSpanBuilder(this.config);
      case 1:
        return new TimedSpanBuilder(this.config);
      case 2:
        return new SimpleSpanBuilder(this.config);
      case 3:
        return new BatchSpanBuilder(this.config);
      case 4:
        return new NoopSpanBuilder(this.config);
      default:
        return new DefaultSpanBuilder(this.config);
    }
  }
}
