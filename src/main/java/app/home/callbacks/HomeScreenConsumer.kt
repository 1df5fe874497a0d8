/*
 * Wraps a Kotlin function as an RxJava Consumer so it can be passed to subscribe. The type code
 * chooses which handler class the function is cast to before each value is passed on unchanged,
 * and whatever the handler returns is discarded. Pairing a type with a function of another class
 * makes the first cast throw ClassCastException on the first emission, not at construction.
 */
package app.home.callbacks

import io.reactivex.functions.Consumer

/**
 * Forwards each emitted value unchanged to the handler selected by [type].
 */
class HomeScreenConsumer(val consumer: Function1<*, *>, val type: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (type) {
            // The cast to (Any?) -> Any? is unchecked, so a value the handler cannot take fails
            // only inside its invoke. For example, the Unit-typed actions here expect Unit
            // emissions.
            0 -> (consumer as OpenClpSiteAction as (Any?) -> Any?).invoke(t)
            1 -> (consumer as OpenSsoResultsAction as (Any?) -> Any?).invoke(t)
            2 -> (consumer as DisclaimerClickConsumer as (Any?) -> Any?).invoke(t)
            3 -> (consumer as PromptListHandler as (Any?) -> Any?).invoke(t)
            4 -> (consumer as LoginStateHandler as (Any?) -> Any?).invoke(t)
            5 -> (consumer as HomeScreenBinder as (Any?) -> Any?).invoke(t)
            6 -> (consumer as ServiceListUpdater as (Any?) -> Any?).invoke(t)
            7 -> (consumer as WebviewRouteAction as (Any?) -> Any?).invoke(t)
            8 -> (consumer as UrlOpenAction as (Any?) -> Any?).invoke(t)
            9 -> (consumer as ScreenSubscriber as (Any?) -> Any?).invoke(t)
            // Several codes share one handler class, such as 9 and 10, or 14 and 16 to 19. They
            // differ only by the code the caller chose.
            10 -> (consumer as ScreenSubscriber as (Any?) -> Any?).invoke(t)
            11 -> (consumer as DeeplinkLoadAction as (Any?) -> Any?).invoke(t)
            12 -> (consumer as AssociationPopupHandler as (Any?) -> Any?).invoke(t)
            13 -> (consumer as AssociationPopupHandler as (Any?) -> Any?).invoke(t)
            14 -> (consumer as HomeMenuClickHandler as (Any?) -> Any?).invoke(t)
            15 -> (consumer as EcoFunWebviewLambda as (Any?) -> Any?).invoke(t)
            16 -> (consumer as HomeMenuClickHandler as (Any?) -> Any?).invoke(t)
            17 -> (consumer as HomeMenuClickHandler as (Any?) -> Any?).invoke(t)
            18 -> (consumer as HomeMenuClickHandler as (Any?) -> Any?).invoke(t)
            19 -> (consumer as HomeMenuClickHandler as (Any?) -> Any?).invoke(t)
            20 -> (consumer as ServiceListHandler as (Any?) -> Any?).invoke(t)
            21 -> (consumer as DeepLinkOpener as (Any?) -> Any?).invoke(t)
            22 -> (consumer as ServiceListHandler as (Any?) -> Any?).invoke(t)
            23 -> (consumer as ServiceListHandler as (Any?) -> Any?).invoke(t)
            24 -> (consumer as ConfirmationHandler as (Any?) -> Any?).invoke(t)
            25 -> (consumer as ServiceListHandler as (Any?) -> Any?).invoke(t)
            26 -> (consumer as LoginUrlOpener as (Any?) -> Any?).invoke(t)
            27 -> (consumer as ServiceListHandler as (Any?) -> Any?).invoke(t)
            // Code 28 and any unlisted code, negative ones included, invoke the function with no
            // class check.
            28 -> (consumer as (Any?) -> Any?).invoke(t)
            else -> (consumer as (Any?) -> Any?).invoke(t)
        }
    }
}
