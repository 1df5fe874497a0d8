/*
 * Single-method contract that maps one class to a resolved class.
 */
package app.introspect;

public interface ClassResolver {
  Class resolve(Class cls);
}
