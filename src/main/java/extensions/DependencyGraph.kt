package extensions

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/** The app's Koin graph as screens reach it: `dependencyGraph().scope.get(X::class, null)`. */
class DependencyGraph(val scope: Scope)

@OptIn(KoinInternalApi::class)
fun Any.dependencyGraph(): DependencyGraph = DependencyGraph(GlobalContext.get().scopeRegistry.rootScope)
