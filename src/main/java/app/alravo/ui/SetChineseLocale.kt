/*
 * Lambda that writes "chi" into the shared string reference, replacing its value.
 */
package app.alravo.ui

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SetChineseLocale(private val localeRef: Ref.ObjectRef<String>) : Lambda<Unit>(0),
  () -> Unit {
  override fun invoke() {
    localeRef.element = "chi"
  }
}
