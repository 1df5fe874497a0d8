/*
 * Function that casts its input to AutoPayHolder and returns getAnnotated(); any other input type
 * throws ClassCastException.
 */
package app.introspect;

import java.util.function.Function;

public final class ValueExtractor implements Function {
  @Override
  public final Object apply(Object obj) {
    return ((AutoPayHolder) obj).getAnnotated();
  }
}
