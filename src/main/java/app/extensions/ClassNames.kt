package app.extensions

/** The simple class name, e.g. "HomeTabScreen": FragmentNavigator's back stack entry names. */
fun Any.getClassName(): String = javaClass.simpleName
