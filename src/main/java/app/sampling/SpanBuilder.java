/*
 * Base of every span builder. Construction reads settings.propagationStyles, so settings must be
 * non-null, and loading the class first touches AppSettings.DEFAULT.
 */
package app.sampling;

import app.config.AppSettings;
import app.services.DeviceServices;
import app.tracing.PropagatorStyleMap;

public abstract class SpanBuilder {
  static {
    AppSettings.DEFAULT.getClass();
    com.bumptech.glide.d[] buffers = new com.bumptech.glide.d[DeviceServices.nextPowerOfTwo(64)];
  }

  public SpanBuilder(AppSettings settings) {
    new PropagatorStyleMap(settings.propagationStyles);
  }
}
