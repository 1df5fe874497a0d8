/*
 * Gathers annotations into a FloorRoomStreetInput collection. Any annotation that the
 * AnnotationInspector in config calls a bundle is expanded into the annotations declared on the
 * bundle's own type. Every method threads the collection through addAnnotation and keeps the
 * returned value, so callers must use the result rather than the argument they passed. Target and
 * Retention meta-annotations are skipped whenever a bundle is expanded.
 */
package app.introspect;

import app.mapping.AnnotationInspector;
import app.reflect.ClassHelper;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

public abstract class AnnotationCollector {
  public static final AddServiceMapper[] EMPTY_VISIBILITIES = new AddServiceMapper[0];
  public static final Annotation[] EMPTY_ANNOTATIONS = new Annotation[0];
  public final AnnotationInspector config;

  public AnnotationCollector(AnnotationInspector config) {
    this.config = config;
  }

  /**
   * Adds every annotation to an existing collection and expands each bundle after the bundle
   * itself has been added.
   */
  public final FloorRoomStreetInput addAnnotations(FloorRoomStreetInput floorRoomStreetInput, Annotation[] annotations) {
    for (Annotation annotation : annotations) {
      floorRoomStreetInput = floorRoomStreetInput.addAnnotation(annotation);
      if (this.config.isAnnotationBundle(annotation)) {
        floorRoomStreetInput = addMetaAnnotations(floorRoomStreetInput, annotation);
      }
    }
    return floorRoomStreetInput;
  }

  /**
   * Works like addAnnotations but starts from ServicesAdapter.EMPTY, so the result holds only
   * these annotations and what their bundles expand to.
   */
  public final FloorRoomStreetInput collectAnnotations(Annotation[] annotations) {
    FloorRoomStreetInput floorRoomStreetInput = ServicesAdapter.EMPTY;
    for (Annotation annotation : annotations) {
      floorRoomStreetInput = floorRoomStreetInput.addAnnotation(annotation);
      if (this.config.isAnnotationBundle(annotation)) {
        floorRoomStreetInput = addMetaAnnotations(floorRoomStreetInput, annotation);
      }
    }
    return floorRoomStreetInput;
  }

  /**
   * Adds only annotations not already present, so existing entries win. For a bundle, its
   * meta-annotations are also added only when absent, and nested bundles are then expanded through
   * addMetaAnnotations.
   */
  public final FloorRoomStreetInput addIfAbsent(FloorRoomStreetInput floorRoomStreetInput, Annotation[] annotations) {
    for (Annotation annotation : annotations) {
      if (!floorRoomStreetInput.hasAnnotation(annotation)) {
        floorRoomStreetInput = floorRoomStreetInput.addAnnotation(annotation);
        if (this.config.isAnnotationBundle(annotation)) {
          for (Annotation metaAnnotation : ClassHelper.findClassAnnotations(annotation.annotationType())) {
            if (!(metaAnnotation instanceof Target) && !(metaAnnotation instanceof Retention) && !floorRoomStreetInput.hasAnnotation(metaAnnotation)) {
              floorRoomStreetInput = floorRoomStreetInput.addAnnotation(metaAnnotation);
              if (this.config.isAnnotationBundle(metaAnnotation)) {
                floorRoomStreetInput = addMetaAnnotations(floorRoomStreetInput, metaAnnotation);
              }
            }
          }
        }
      }
    }
    return floorRoomStreetInput;
  }

  /**
   * Expands one bundle. Meta-annotations that are not bundles are added without a presence check.
   * A bundle meta-annotation is added and recursed into only when it is absent, so a bundle
   * already in the collection is not expanded again; every caller adds the outer bundle before
   * calling here.
   */
  public final FloorRoomStreetInput addMetaAnnotations(FloorRoomStreetInput floorRoomStreetInput, Annotation annotation) {
    for (Annotation metaAnnotation : ClassHelper.findClassAnnotations(annotation.annotationType())) {
      if (!(metaAnnotation instanceof Target) && !(metaAnnotation instanceof Retention)) {
        if (this.config.isAnnotationBundle(metaAnnotation)) {
          if (!floorRoomStreetInput.hasAnnotation(metaAnnotation)) {
            floorRoomStreetInput = addMetaAnnotations(floorRoomStreetInput.addAnnotation(metaAnnotation), metaAnnotation);
          }
        } else {
          floorRoomStreetInput = floorRoomStreetInput.addAnnotation(metaAnnotation);
        }
      }
    }
    return floorRoomStreetInput;
  }
}
