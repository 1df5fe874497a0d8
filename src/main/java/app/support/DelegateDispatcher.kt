/*
 * DelegateDispatcher adapts one stored target object to many callback interfaces: Rx zip and
 * filter functions, calendar, spinner, logger, success and link-click listeners. Each callback
 * casts target to the type that callback expects and forwards its arguments. Where one interface
 * serves several screens, kind chooses the branch and therefore the cast. Both values are fixed at
 * construction, so a caller must pair each kind with a target of the matching type, or the cast
 * throws ClassCastException on the first callback.
 */
package app.support

import androidx.lifecycle.Lifecycle
import app.dialog.NineTuple
import app.dialog.Quintuple
import app.dialog.QuadTuple
import app.cytador.callbacks.OnResumeEventFilter
import app.cytador.callbacks.ResumeEventFilter
import app.cytador.callbacks.ResumeEventFilter2
import app.electricity.listeners.ServiceRequestMapper
import app.home.callbacks.ResumedBillScreenPredicate
import app.httplog.Logger2
import app.spinner.DismissListener
import app.ui.listeners.ResumeEventPredicate
import analytics.event.BillingEventSender
import billing.callbacks.DataListener
import com.belvavex.clp_revamp.MainApplication
import com.belvavex.clp_revamp.logger.DroidLogger
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.SimpleCalendarDialogView
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.fit.screens.SelectYourAccountScreen
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.google.android.gms.tasks.OnSuccessListener
import com.haibin.calendarview.CalendarView.OnMonthChangeListener
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function9
import io.reactivex.functions.Predicate

/**
 * target is the object every callback forwards to. kind only matters in onSelected, linkCall,
 * onDismiss and test, where it picks the branch and the cast.
 */
class DelegateDispatcher(val target: Any?, val kind: Int) :
    OnMonthChangeListener, DataListener, Function5<Any, Any, Any, Any, Any, Quintuple<Any?, Any?, Any?, Any?, Any?>?>, Function9<Any, Any, Any, Any, Any, Any, Any, Any, Any, NineTuple?>, Function4<Any, Any, Any, Any, QuadTuple?>, Predicate<Any>, Logger2, OnSuccessListener<Any?>, ClpProjectNoTextView.HyperLinkClick, DismissListener {

    /**
     * This Rx Function5 entry point forwards the five values unchanged to target, called as a
     * five-argument Kotlin function, and returns its tuple.
     */
    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any, p4: Any): Quintuple<Any?, Any?, Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        return (target as ZipFunctions5<Any?, Any?, Any?, Any?, Any?, Quintuple<Any?, Any?, Any?, Any?, Any?>>).invoke(p0, p1, p2, p3, p4)
    }

    /**
     * This is the four-argument counterpart. It returns whatever QuadTuple the target function
     * builds.
     */
    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any): QuadTuple {
        @Suppress("UNCHECKED_CAST")
        return (target as ZipFunctions<Any?, Any?, Any?, Any?, QuadTuple>).invoke(p0, p1, p2, p3)
    }

    /**
     * This is the nine-argument counterpart. It uses the same unchecked cast, so the target's
     * arity must be nine.
     */
    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any, p4: Any, p5: Any, p6: Any, p7: Any, p8: Any): NineTuple {
        @Suppress("UNCHECKED_CAST")
        return (target as ZipFunctions9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, NineTuple>).invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8)
    }


    /**
     * Kind 2 hands all four values to SelectAccountScreen.onPageChanged. Any other kind treats p0
     * as a one-based page number and emits that page of the view model's caList to showCaList.
     */
    override fun onSelected(p0: Int, p1: Int, p2: Int, p3: Int) {
        when (kind) {
            2 -> SelectAccountScreen.onPageChanged(
                target as SelectAccountScreen,
                p0,
                p1,
                p2,
                p3
            )

            else -> {
                val screen = target as SelectYourAccountScreen
                screen.loaded = false
                val out = screen.viewModel.output
                val showCaList = out.showCaList
                @Suppress("UNCHECKED_CAST")
                var list = out.caList.value as List<Any?>?
                val result: MutableList<Any?>?
                if (list == null) {
                    // A missing list gives a null result, yet showCaList.accept uses result!!, so
                    // caList must already hold a value when a page is selected.
                    result = null as MutableList<Any?>?
                } else {
                    // Shows the accounts of page p0, five per page.
                    if (list.size > 5) {
                        val size = list.size
                        if (size > p0 * 5) {
                            // For example, with 12 items and p0 = 2, the size is greater than 10,
                            // so items 5 to 9 are taken.
                            list = list.subList(p0 * 5 - 5, p0 * 5)
                        } else {
                            val endIndex = list.size
                            // With 12 items and p0 = 3, the size is not greater than 15, so the
                            // last page is subList(10, 12), which holds two items.
                            list = list.subList(p0 * 5 - 5, endIndex)
                        }
                    }
                    // toMutableList copies the page into a new list, so the emitted value is no
                    // longer a view of caList.
                    result = list.toMutableList()
                }
                showCaList.accept(result!!)
            }
        }
    }




    /**
     * The month change is forwarded unchanged to the calendar dialog's static handler.
     */
    override fun onMonthChange(p0: Int, p1: Int) {
        SimpleCalendarDialogView.onMonthChanged(target as SimpleCalendarDialogView, p0, p1)
    }

    /**
     * Network log lines are formatted by DroidLogger.format and written under the "Network" tag.
     */
    override fun log2(p0: String) {
        val droidLogger = target as DroidLogger
        droidLogger.write("Network", DroidLogger.format(p0))
    }

    /**
     * Kind picks the screen. Only kind 18 looks at the clicked text p0.
     */
    override fun linkCall(p0: String) {
        when (kind) {
            16 -> {
                val screen = target as AddElectricityServiceScreen
                // The route is built from a fixed template whose placeholders in braces are passed
                // as they are, with no substitution here.
                screen.router.navigateTo(
                    MainRoute.Webview(
                        "https://www.utility.example/{language}/residential/power-connect.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true",
                    ),
                )
            }

            18 -> {
                val screen = target as ElectricityServiceScreen
                // The clicked text is compared with two localized strings. If neither matches,
                // nothing is opened.
                if (p0 == LanguageStrings.getString(2131755380)) {
                    screen.router.navigateTo(
                        MainRoute.Webview(
                            DeepLinkUtils.clpCommonInteractor.getClpUrl(
                                "https://www.utility.example/{language}/privacy-policy-and-statement.html",
                            ),
                        ),
                    )
                } else if (p0 == LanguageStrings.getString(2131755377)) {
                    screen.router.navigateTo(
                        MainRoute.Webview(
                            DeepLinkUtils.clpCommonInteractor.getClpUrl(
                                "https://www.utility.example/content/utility/language-masters/{language}/cookie-policy.html",
                            ),
                        ),
                    )
                }
            }

            else -> {
                // Every kind other than 16 and 18 records a billing event and then opens the bill
                // screen's form link.
                val screen = target as ElecBillScreen
                BillingEventSender.send("LJZNVZ")
                val form = screen.billForm
                screen.showBillForm(form)
            }
        }
    }

    /**
     * Only p2 is written, formatted and under the "App" tag, through the logger held by the
     * application object.
     */
    fun log(p0: Int, p1: String?, p2: String) {
        val droidLogger = (target as MainApplication).droidLogger
        droidLogger.write("App", DroidLogger.format(p2))
    }

    /**
     * Kind 24 runs target as a no-argument block. Any other kind dismisses target as a spinner.
     */
    override fun onDismiss() {
        when (kind) {
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as Function0<Unit>
                block()
            }
            else -> {
                val view = target as PowerSpinnerView
                view.dismiss()
            }
        }
    }

    /**
     * The success result, which may be null, is passed unchanged to target called as a
     * one-argument function.
     */
    override fun onSuccess(p0: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as Function1<Any?, Unit>
        callback.invoke(p0)
    }


    /**
     * Each kind casts target to a different function type and casts its Any result to Boolean. A
     * non-Boolean result throws ClassCastException. Kinds 6 to 9 share the same cast.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            6 -> {
                (target as FilterFunction).invoke(p0) as Boolean
            }

            7 -> {
                (target as FilterFunction).invoke(p0) as Boolean
            }

            8 -> {
                (target as FilterFunction).invoke(p0) as Boolean
            }

            9 -> {
                (target as FilterFunction).invoke(p0) as Boolean
            }

            13 -> {
                (target as ResumeEventFilter2).invoke(p0) as Boolean
            }

            14 -> {
                (target as OnResumeEventFilter).invoke(p0) as Boolean
            }

            15 -> {
                (target as ResumeEventFilter).invoke(p0) as Boolean
            }

            17 -> {
                (target as ServiceRequestMapper).invoke(p0) as Boolean
            }

            20 -> {
                (target as OnResumeFilter).invoke(p0) as Boolean
            }

            21 -> {
                (target as ResumeEventPredicate).invoke(p0) as Boolean
            }

            22 -> {
                (target as LineChartEventFilter).invoke(p0) as Boolean
            }

            else -> {
                (target as ResumedBillScreenPredicate).invoke(p0) as Boolean
            }
        }
    }
}

// The zip, filter and predicate functions this dispatcher forwards to.
private typealias ZipFunctions<A, B, C, D, R> = (A, B, C, D) -> R
/**
 * These aliases name the Kotlin function shapes that the Rx apply overloads cast target to.
 */
private typealias ZipFunctions5<A, B, C, D, E, R> = (A, B, C, D, E) -> R
private typealias ZipFunctions9<A, B, C, D, E, F, G, H, I, R> = (A, B, C, D, E, F, G, H, I) -> R
/**
 * FilterFunction returns Any, which is why test needs the Boolean cast.
 */
private typealias FilterFunction = (Any) -> Any
/**
 * Both aliases expand to the same Lifecycle.Event predicate type, so either one matches the
 * invokeEvent extension.
 */
private typealias OnResumeFilter = (Lifecycle.Event) -> Boolean
private typealias LineChartEventFilter = (Lifecycle.Event) -> Boolean

/**
 * This extension lets an event predicate be called with Any by casting the value to
 * Lifecycle.Event first. The JvmName keeps its JVM signature apart from invokeUnit, because both
 * erase to the same parameter types.
 */
@JvmName("invokeEvent")
private operator fun ((Lifecycle.Event) -> Boolean).invoke(value: Any): Any = this(value as Lifecycle.Event)

/**
 * This extension does the same for functions that take Unit, casting the value to Unit.
 */
@JvmName("invokeUnit")
private operator fun ((Unit) -> Any).invoke(value: Any): Any = this(value as Unit)

// The bill screen's link: which form it opens is not shown anywhere; the amended bill link, opened as the
// screen's other links are, is taken.
private val ElecBillScreen.billForm: String get() = amendedBillLink
/**
 * The chosen link is opened through the screen's openCtaLink.
 */
private fun ElecBillScreen.showBillForm(link: String) = openCtaLink(link)
