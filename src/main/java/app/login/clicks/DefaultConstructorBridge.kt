/*
 * Holds no state or behavior; the marker argument is accepted and discarded.
 */
package app.login.clicks

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorBridge(marker: DefaultConstructorMarker?) {
  
}
