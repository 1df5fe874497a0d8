package backend

import app.di.AppStartupLambda
import com.belvavex.clp_revamp.MainApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/**
 * One backend stand-in for the whole test run. MainApplication keeps the first test's Koin (its startKoin fails
 * while one runs, and that error is caught), whose API clients keep the base URL they were built with; so
 * [startApp] points the app at this server and starts the app's Koin afresh, as MainApplication does.
 */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(0) }

    fun startApp() {
        System.setProperty("clp.backend.url", server.url)
        stopKoin()
        startKoin(AppStartupLambda(RuntimeEnvironment.getApplication() as MainApplication, 1))
    }
}
