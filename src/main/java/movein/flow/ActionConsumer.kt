package movein.flow

import io.reactivex.functions.Consumer

/**
 * Consumer that forwards each received item to the given action.
 */
class ActionConsumer<T>(
    val action: (T) -> Unit
) : Consumer<T> {

  /**
   * Each accepted item is passed straight to the action, unchanged.
   */
  override fun accept(currentState: T) {
    action(currentState)
  }
}
