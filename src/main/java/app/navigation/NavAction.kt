package app.navigation

/**
 * How FragmentNavigator applies a route: Root starts a new back stack, Push adds a screen, Modal
 * lays a screen over the current one, and the others go back in the stack.
 */
enum class NavAction {
    Root,
    Push,
    Modal,
    Pop,
    Dismiss,
    PopTo,
    PopToOrtHome,
    PopOrPush
}
