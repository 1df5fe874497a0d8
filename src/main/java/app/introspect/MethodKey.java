/*
 * Value key that identifies a method or constructor by its name and exact parameter types, for use
 * in equality and hash lookups.
 */
package app.introspect;

import app.billing.flow.MiscUtils;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MethodKey {
  public static final Class[] NO_TYPES = new Class[0];
  public final String name;
  public final Class[] paramTypes;

  public MethodKey(Method method) {
    this(method.getName(), method.getParameterTypes());
  }

  /**
   * Every constructor key uses the empty name, so two constructor keys differ only by their
   * parameter types.
   */
  public MethodKey(Constructor<?> constructor) {
    this("", constructor.getParameterTypes());
  }

  /**
   * A null parameter array becomes the shared empty array, so such a key equals one built from an
   * empty array.
   */
  public MethodKey(String name, Class<?>[] paramTypes) {
    this.name = name;
    if (paramTypes == null) {
      paramTypes = NO_TYPES;
    }
    this.paramTypes = paramTypes;
  }

  /**
   * Matches only another MethodKey with the same name and the identical Class objects in the same
   * order. Assignability between parameter types is not considered.
   */
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (obj.getClass() != MethodKey.class) {
      return false;
    }
    MethodKey methodKey = (MethodKey) obj;
    if (!this.name.equals(methodKey.name)) {
      return false;
    }
    Class[] types = this.paramTypes;
    int length = types.length;
    Class[] otherTypes = methodKey.paramTypes;
    if (otherTypes.length != length) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      if (otherTypes[i] != types[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Adds the name's hash to the parameter count. Overloads with the same arity therefore share a
   * hash but are told apart by equals. Example: get with two parameters hashes to "get".hashCode()
   * + 2.
   */
  public final int hashCode() {
    return this.name.hashCode() + this.paramTypes.length;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.name);
    sb.append("(");
    return MiscUtils.appendIntString(sb, "-args)", this.paramTypes.length);
  }
}
