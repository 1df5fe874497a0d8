package app.movein.callbacks

import android.app.Dialog
import android.view.View
import app.rx.RxUtils
import app.analytics.StyleUtils
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.movein.screens.ReconnectMeterScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The page helpers of ReconnectMeterScreen. */
object ScreenHelpers {
    /** A page event: its category, id and name. */
    fun trackEvent(category: String, eventId: String, name: String) = StyleUtils.postGlideTask(category, eventId, name)
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
    /** The leave-page alert of the close bar button. */
    fun newLeavePageAlert(barType: RightBarType, name: String) = LeavePageAlertView()
}

fun LeavePageAlertView.attachFragmentManager(fm: androidx.fragment.app.FragmentManager) = attach(fm)
fun LeavePageAlertView.setOnLeave(leave: (Dialog, View) -> Unit) = setLeaveAction(leave)
fun LeavePageAlertView.setOnStay(stay: (Dialog, View) -> Unit) = setStayAction(stay)

/** Leaving the move-in page: back to the start. */
class LeaveAlertListener(private val screen: BaseScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}

/** ReconnectMeterScreen's continue button: the new meter / reconnection details page of the power type. */
class ReconnectMeterClickListener(private val screen: ReconnectMeterScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.router.navigateTo(MainRoute.NewMeterOrRECInformation(screen.powerType))
    }
}

/** The marked link of the new meter message opens the help page (as the need-help link does). */
class ReconnectMeterLinkListener(private val screen: ReconnectMeterScreen, private val kind: Int) : ClpProjectNoTextView.HyperLinkClick {
    override fun linkCall(line: String) = ReconnectMeterHelpOpener(screen).invoke()
}

// The application's Koin under the names ReconnectMeterScreen uses.
val Koin.rootScope: Koin get() = this
fun <T : Any> Koin.resolve(clazz: KClass<T>, qualifier: Qualifier?): T = get(clazz, qualifier)
/** The component scope of the application's Koin (EdgeInactiveConsumptionAlertView). */
val Koin.scope: Koin get() = this

/** The leave / stay actions of the meter page's leave alert (MeterRecClickListener). */
typealias LabelHandler = LeaveAlertListener
object MobileNumberLoginHandler {
    val stayCallback: (Dialog, View) -> Unit get() = NoOpDialogAction
}
