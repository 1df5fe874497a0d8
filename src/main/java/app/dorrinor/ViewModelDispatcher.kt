/*
 * Base type whose dispatch does nothing unless a subclass overrides it.
 */
package app.dorrinor

abstract class ViewModelDispatcher {
    open fun dispatch(viewModel: ViewModelDispatcher){}
}
