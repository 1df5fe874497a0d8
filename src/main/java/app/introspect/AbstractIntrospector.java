/*
 * Base type for introspectors that exposes one shared DefaultIntrospector instance as DEFAULT.
 */
package app.introspect;

import app.mapping.AnnotationInspector;
import java.io.Serializable;

public abstract class AbstractIntrospector extends AnnotationInspector implements Serializable {
  public static final DefaultIntrospector DEFAULT = new DefaultIntrospector();
}
