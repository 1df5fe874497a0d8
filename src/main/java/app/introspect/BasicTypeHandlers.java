/*
 * Provides ready-made CaptchaResultHandler instances for a few basic types and builds
 * AccountCheckState descriptions for other types. findSerializer returns a shared constant where
 * it can, builds a fresh handler for DataNode subtypes, and otherwise returns null.
 * buildBeanDescription gathers a type's supertypes and annotations through ConsumptionSection
 * before constructing the full description.
 */
package app.introspect;

import app.mapping.AnnotationInspector;
import app.mapping.DataNode;
import app.mapping.TypeDescriptor;
import app.reflect.AnnotationSet;
import app.reflect.ClassHelper;
import app.settings.MapperSettings;
import app.settings.MixinAwareSettings;
import app.types.ArrayTypeInfo;
import app.types.TypeBindingSet;
import app.types.TypeRegistry;
import app.types.TypeResolver;
import java.io.Serializable;
import java.util.ArrayList;

public class BasicTypeHandlers extends ClickConsumer implements Serializable {
  public static final CaptchaResultHandler BOOLEAN_SERIALIZER;
  public static final CaptchaResultHandler INT_SERIALIZER;
  public static final CaptchaResultHandler LONG_SERIALIZER;
  public static final CaptchaResultHandler OBJECT_SERIALIZER;
  public static final CaptchaResultHandler STRING_SERIALIZER;

  static {
    STRING_SERIALIZER = CaptchaResultHandler.construct(null, TypeResolver.forClass(String.class), new AccountCheckState(String.class));
    Class cls = Boolean.TYPE;
    BOOLEAN_SERIALIZER = CaptchaResultHandler.construct(null, TypeResolver.forClass(cls), new AccountCheckState(cls));
    Class intClass = Integer.TYPE;
    INT_SERIALIZER = CaptchaResultHandler.construct(null, TypeResolver.forClass(intClass), new AccountCheckState(intClass));
    Class longClass = Long.TYPE;
    LONG_SERIALIZER = CaptchaResultHandler.construct(null, TypeResolver.forClass(longClass), new AccountCheckState(longClass));
    OBJECT_SERIALIZER = CaptchaResultHandler.construct(null, TypeResolver.forClass(Object.class), new AccountCheckState(Object.class));
  }

  /**
   * Other primitives such as double or char fall through to null. So do JDK classes other than the
   * five listed, and non-JDK classes that are not DataNode subtypes. Example: Integer.class and
   * Integer.TYPE both yield INT_SERIALIZER.
   */
  public static CaptchaResultHandler findSerializer(MapperSettings config, TypeDescriptor type) {
    Class cls = type.rawClass;
    if (cls.isPrimitive()) {
      if (cls == Integer.TYPE) {
        return INT_SERIALIZER;
      }
      if (cls == Long.TYPE) {
        return LONG_SERIALIZER;
      }
      if (cls == Boolean.TYPE) {
        return BOOLEAN_SERIALIZER;
      }
    } else if (ClassHelper.isJdkClass(cls)) {
      if (cls == Object.class) {
        return OBJECT_SERIALIZER;
      }
      if (cls == String.class) {
        return STRING_SERIALIZER;
      }
      if (cls == Integer.class) {
        return INT_SERIALIZER;
      }
      if (cls == Long.class) {
        return LONG_SERIALIZER;
      }
      if (cls == Boolean.class) {
        return BOOLEAN_SERIALIZER;
      }
    } else if (DataNode.class.isAssignableFrom(cls)) {
      return CaptchaResultHandler.construct(config, type, new AccountCheckState(cls));
    }
    return null;
  }

  /**
   * An array type with no mixin registered for its raw class gets a bare description, with no
   * supertype or annotation scan. Otherwise config must be non-null and a MixinAwareSettings,
   * since it is cast and dereferenced. Object skips the supertype walk, interfaces go through
   * addInterfaceTypes, and other classes go through addSuperTypes.
   */
  public static AccountCheckState buildBeanDescription(MapperSettings config, TypeDescriptor type, MapperSettings mixinConfig) {
    boolean isArray = type instanceof ArrayTypeInfo;
    Class cls = type.rawClass;
    if (isArray && (config == null || ((MixinAwareSettings) config).mixins.findMixin(cls) == null)) {
      return new AccountCheckState(cls);
    }
    ConsumptionSection consumptionSection = new ConsumptionSection(config, type, mixinConfig);
    ArrayList arrayList = new ArrayList(8);
    if (!type.hasRawClass(Object.class)) {
      if (cls.isInterface()) {
        ConsumptionSection.addInterfaceTypes(type, arrayList, false);
      } else {
        ConsumptionSection.addSuperTypes(type, arrayList, false);
      }
    }
    Object emptyMarker = AccountCheckState.EMPTY;
    AnnotationSet annotations = consumptionSection.resolveAnnotations(arrayList);
    TypeRegistry typeRegistry = config.baseSettings.typeRegistry;
    return new AccountCheckState(type, (Class) consumptionSection.rawType, arrayList, (Class) consumptionSection.mixinType, annotations, (TypeBindingSet) consumptionSection.bindings, (AnnotationInspector) consumptionSection.inspector, mixinConfig, typeRegistry, consumptionSection.collectEnabled);
  }
}
