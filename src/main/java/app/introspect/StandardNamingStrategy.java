/*
 * Turns accessor method names into property names by removing a configured set, get or is prefix
 * and lowering the start of what remains. Two feature flags, read once from config, steer this.
 * USE_STD_BEAN_NAMING picks lowerFirstLetter over lowerLeadingUpper, and
 * ALLOW_IS_GETTERS_FOR_NON_BOOLEAN lets is-names count for non-boolean return types. Each strip
 * method returns null when the name does not qualify.
 */
package app.introspect;

import app.mapping.BeanFeature;
import app.settings.MapperSettings;

public class StandardNamingStrategy extends ActionOwner {
  public final boolean allowIsGetters;
  public final String getterPrefix;
  public final boolean isEnabled;
  public final String isPrefix;
  public final String setterPrefix;

  public StandardNamingStrategy(MapperSettings config, String setterPrefix, String getterPrefix, String isPrefix) {
    this.isEnabled = config.isEnabled(BeanFeature.USE_STD_BEAN_NAMING);
    this.allowIsGetters = config.isEnabled(BeanFeature.ALLOW_IS_GETTERS_FOR_NON_BOOLEAN);
    this.setterPrefix = setterPrefix;
    this.getterPrefix = getterPrefix;
    this.isPrefix = isPrefix;
  }

  /**
   * Lowers each upper-case character from index i up to the first character that is already lower
   * case, then copies the rest unchanged. Returns null when nothing follows the prefix. Examples
   * with i at 3: getURLValue gives urlvalue, and getName gives name.
   */
  public static String lowerLeadingUpper(int i, String str) {
    int length = str.length();
    if (length == i) {
      return null;
    }
    char charAt = str.charAt(i);
    char lowerCase = Character.toLowerCase(charAt);
    if (charAt == lowerCase) {
      return str.substring(i);
    }
    StringBuilder sb = new StringBuilder(length - i);
    sb.append(lowerCase);
    while (true) {
      i++;
      if (i >= length) {
        break;
      }
      char following = str.charAt(i);
      char followingLower = Character.toLowerCase(following);
      if (following == followingLower) {
        sb.append((CharSequence) str, i, length);
        break;
      }
      sb.append(followingLower);
    }
    return sb.toString();
  }

  /**
   * Lowers only the first character after the prefix, and leaves the rest as it is when the second
   * character is also upper case. Examples with i at 3: getURL gives URL, getName gives name, and
   * get alone gives null.
   */
  public static String lowerFirstLetter(int i, String str) {
    int length = str.length();
    if (length == i) {
      return null;
    }
    char charAt = str.charAt(i);
    char lowerCase = Character.toLowerCase(charAt);
    if (charAt == lowerCase) {
      return str.substring(i);
    }
    int next = i + 1;
    if (next < length && Character.isUpperCase(str.charAt(next))) {
      return str.substring(i);
    }
    StringBuilder sb = new StringBuilder(length - i);
    sb.append(lowerCase);
    sb.append((CharSequence) str, next, length);
    return sb.toString();
  }

  @Override
  public final String stripIsPrefix(AutoPayHolder annotatedMethod, String str) {
    String prefix = this.isPrefix;
    if (prefix != null) {
      Class returnType = annotatedMethod.method.getReturnType();
      if ((this.allowIsGetters || returnType == Boolean.class || returnType == Boolean.TYPE) && str.startsWith(prefix)) {
        if (this.isEnabled) {
          return lowerFirstLetter(2, str);
        }
        return lowerLeadingUpper(2, str);
      }
    }
    return null;
  }

  @Override
  public final String stripSetPrefix(String str) {
    String prefix = this.setterPrefix;
    if (prefix != null && str.startsWith(prefix)) {
      if (this.isEnabled) {
        return lowerFirstLetter(prefix.length(), str);
      }
      return lowerLeadingUpper(prefix.length(), str);
    }
    return null;
  }

  @Override
  public String stripGetPrefix(AutoPayHolder annotatedMethod, String str) {
    String prefix = this.getterPrefix;
    if (prefix == null || !str.startsWith(prefix)) {
      return null;
    }
    // Treats two cases as non-properties by returning null: getCallbacks returning an array of a
    // class in the listed proxy-library packages, and getMetaClass returning a groovy.lang type.
    if ("getCallbacks".equals(str)) {
      Class<?> returnType = annotatedMethod.method.getReturnType();
      if (returnType.isArray()) {
        String name = returnType.getComponentType().getName();
        if (name.contains(".cglib") && (name.startsWith("net.sf.cglib") || name.startsWith("org.hibernate.repackage.cglib") || name.startsWith("org.springframework.cglib"))) {
          return null;
        }
      }
    } else if ("getMetaClass".equals(str) && annotatedMethod.method.getReturnType().getName().startsWith("groovy.lang")) {
      return null;
    }
    int length = prefix.length();
    if (this.isEnabled) {
      return lowerFirstLetter(length, str);
    }
    return lowerLeadingUpper(length, str);
  }

  @Override
  public final String passThrough(String str) {
    return str;
  }
}
