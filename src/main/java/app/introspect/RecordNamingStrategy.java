/*
 * Naming strategy for record types. It reads the record's component names reflectively through
 * RecordAccessor once, during construction. Afterwards, a method whose name equals a component is
 * taken as the property of that name. Other methods fall back to the standard get and is rules,
 * and with no setter prefix, setter-style names are never stripped.
 */
package app.introspect;

import app.records.RecordAccessor;
import app.reflect.ClassHelper;
import app.reflect.NativeImageSupport;
import app.settings.MapperSettings;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RecordNamingStrategy extends StandardNamingStrategy {
  public final Set recordFieldNames;

  public RecordNamingStrategy(MapperSettings config, AccountCheckState accountCheckState) {
    super(config, null, "get", "is");
    Set fieldNames;
    String[] names = null;
    Class cls = accountCheckState.beanClass;
    // A failure recorded when RecordAccessor was set up is rethrown here, so construction fails
    // before any reflection is tried.
    RuntimeException runtimeException = RecordAccessor.INIT_ERROR;
    if (runtimeException != null) {
      throw runtimeException;
    }
    RecordAccessor accessor = RecordAccessor.INSTANCE;
    int i = 0;
    Object[] components;
    try {
      components = (Object[]) accessor.componentsMethod.invoke(cls, (Object[]) null);
    } catch (Exception e) {
      // Inside a native image an unsupported-feature failure means no components instead of an error.
      boolean nativeImage = NativeImageSupport.detected && "runtime".equals(System.getProperty("org.graalvm.nativeimage.imagecode"));
      Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
      if (!nativeImage || !cause.getClass().getName().equals("com.oracle.svm.core.jdk.UnsupportedFeatureError")) {
        throw new IllegalArgumentException("Failed to access RecordComponents of type " + ClassHelper.nameOf(cls));
      }
      // No component array leads to an empty name set below, so every lookup then falls back to
      // the standard rules.
      components = null;
    }
    if (components != null) {
      names = new String[components.length];
      // The index advances only after a successful read, so the error message names the component
      // that failed, for example field #2 (of 5).
      while (i < components.length) {
        try {
          names[i] = (String) accessor.nameMethod.invoke(components[i], (Object[]) null);
          i++;
        } catch (Exception e) {
          throw new IllegalArgumentException(String.format("Failed to access name of field #%d (of %d) of Record type %s",
              Integer.valueOf(i), Integer.valueOf(components.length), ClassHelper.nameOf(cls)), e);
        }
      }
    }
    if (names == null) {
      fieldNames = Collections.emptySet();
    } else {
      fieldNames = new HashSet(Arrays.asList(names));
    }
    this.recordFieldNames = fieldNames;
  }

  /**
   * Example: for a component named total, the method total keeps the name total, while getTotal
   * goes to the superclass and becomes total there.
   */
  @Override
  public final String stripGetPrefix(AutoPayHolder annotatedMethod, String str) {
    if (this.recordFieldNames.contains(str)) {
      return str;
    }
    return super.stripGetPrefix(annotatedMethod, str);
  }
}
