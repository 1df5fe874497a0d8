/*
 * AutoPaySubmitHandler that keeps a TraceState supplier and calls the builder factory's create
 * once during construction, so the factory must be non-null.
 */
package app.sampling;

import app.core.TraceState;
import com.datadog.android.trace.internal.compat.function.Supplier;

public class SupplierStrategy implements AutoPaySubmitHandler {
  public final Supplier supplier;

  public SupplierStrategy(Supplier<TraceState> supplier, BuilderFactory builderFactory) {
    ThreadLocal threadLocal;
    this.supplier = supplier;
    threadLocal = new ThreadLocal();
    threadLocal.set(builderFactory.create());
  }
}
