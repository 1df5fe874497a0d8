/*
 * Privileged action that returns the line.separator system property, or null when it is unset.
 */
package app.util;

import java.security.PrivilegedAction;

public final class LineSeparatorAction implements PrivilegedAction {
   @Override
   public final Object run() {
      return System.getProperty("line.separator");
   }
}
