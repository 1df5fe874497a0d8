/*
 * One function object serves several roles on the associated account detail screen, chosen by n.
 * With n 0 it takes the first item of a non-empty CA list, stores it on the screen and then
 * rebinds the views. Every other n reads the stored item's CA number, or an empty string when none
 * is stored; n 2 pairs that number with the screen category.
 */
package app.association.listeners

import com.belvavex.clp_revamp.modules.discover.screens.AssociatedAccountDetailScreen
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import kotlin.jvm.internal.Lambda

class AssociatedAccountDetailHandler(val screen: AssociatedAccountDetailScreen, val n: Int) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    when (n) {
      0 ->  {
        // Shows the first CA item once a non-empty list arrives
        (value as List<MyServicesCaDataItem>?)?.takeIf { it.isNotEmpty() }?.let { services ->
          screen.myServicesItem = services.run { this[0] }

          screen.bindViews()
        }
        return Unit
      }
      1 -> {
        return screen.myServicesItem?.caNo.orEmpty()
      }
      2 -> {
        return Pair(screen.myServicesItem?.caNo.orEmpty(),screen.category)
      }
      else -> {
        return screen.myServicesItem?.caNo.orEmpty()
      }
    }
  }
}
