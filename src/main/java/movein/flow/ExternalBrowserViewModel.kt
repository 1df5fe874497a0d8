/*
 * Holds the router and user info service for an external browser step and exposes one string
 * relay. Under Output, that relay can be reached as appOpenExtBrowser, events or urlRelay.
 */
package movein.flow

import app.analytics.UiHelpers
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import com.jakewharton.rxrelay2.PublishRelay

class ExternalBrowserViewModel(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2
) : ViewModelDispatcher() {

    companion object

    val output = Output(UiHelpers.newStringRelay("create(...)"))

    data class Output(
        val appOpenExtBrowser: PublishRelay<String>
    ) {
        // events and urlRelay return the very same relay object, so a value published through any
        // of the three names reaches subscribers of all of them.
        val events: PublishRelay<String> get() = appOpenExtBrowser
        val urlRelay: PublishRelay<String> get() = appOpenExtBrowser
    }
}
