/*
 * Holds object identity settings: the property name, the scope class, the id generator type,
 * whether values are always written as ids, and the resolver type. The resolver type becomes
 * SimpleIdResolver when null is passed.
 */
package app.introspect;

import app.annotation.IdGenerator;
import app.annotation.SimpleIdResolver;
import app.mapping.PropertyKey;
import app.reflect.ClassHelper;

public class ObjectIdInfo {
  /**
   * The default has PropertyKey.NO_NAME, Object scope, no generator, alwaysAsId false and the
   * SimpleIdResolver fallback.
   */
  public static final ObjectIdInfo DEFAULT = new ObjectIdInfo(PropertyKey.NO_NAME, Object.class, null, false, null);
  public final boolean alwaysAsId;
  public final Class generatorType;
  public final PropertyKey propName;
  public final Class resolverType;
  public final Class scope;

  /**
   * Shorthand that sets alwaysAsId to false.
   */
  public ObjectIdInfo(PropertyKey propertyName, Class<?> scope, Class<? extends IdGenerator> generatorType, Class<Object> resolverType) {
    this(propertyName, scope, generatorType, false, resolverType);
  }

  public ObjectIdInfo(PropertyKey propName, Class scope, Class generatorType, boolean alwaysAsId, Class resolverClass) {
    this.propName = propName;
    this.scope = scope;
    this.generatorType = generatorType;
    this.alwaysAsId = alwaysAsId;
    if (resolverClass == null) {
      resolverClass = SimpleIdResolver.class;
    }
    this.resolverType = resolverClass;
  }

  /**
   * The resolver type is left out of this text.
   */
  public final String toString() {
    StringBuilder sb = new StringBuilder("ObjectIdInfo: propName=");
    sb.append(this.propName);
    sb.append(", scope=");
    sb.append(ClassHelper.nameOf(this.scope));
    sb.append(", generatorType=");
    sb.append(ClassHelper.nameOf(this.generatorType));
    sb.append(", alwaysAsId=");
    sb.append(this.alwaysAsId);
    return sb.toString();
  }
}
