/*
 * Concrete introspector that adds no behaviour; AbstractIntrospector.DEFAULT holds its shared
 * instance.
 */
package app.introspect;

public final class DefaultIntrospector extends AbstractIntrospector {
}
