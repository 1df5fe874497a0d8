/*
 * Creates SpanBuilder instances; SwitchBuilderFactory chooses the subclass from an integer kind.
 */
package app.sampling;

public interface BuilderFactory {
  SpanBuilder create();
}
