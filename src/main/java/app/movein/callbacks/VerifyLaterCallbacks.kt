package app.movein.callbacks

import android.os.Bundle
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import kotlin.jvm.internal.Ref

/** The typed argument reads of VerifyLaterScreen (API 33 and up). */
object BundleExtras {
    fun getIdentityStatusData(bundle: Bundle): IdentityStatusData? =
        bundle.getSerializable("PARAM_IDENTITY_STATUS_DATA", IdentityStatusData::class.java)
}

/** The terms text in Chinese: the same five strings as TermsTextLambda, without the spaces between words. */
class SecondaryTermsTextLambda(private val ref: Ref.ObjectRef<String?>) : () -> Unit {
    override fun invoke() {
        ref.element = LanguageStrings.getString(2131760319) + LanguageStrings.getString(2131760320) +
            LanguageStrings.getString(2131760322) + "\n\n" + LanguageStrings.getString(2131760321) + LanguageStrings.getString(2131760323)
    }
}

/** The page's view record: the page's event id. */
object ScreenTrace {
    fun record(eventName: String) = AnalyticsReporter.send(eventName)
}

/** Leaving the page (the close icon's alert): back to the start of the flow. */
class VerifyLaterLeaveAction(private val screen: com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen) : (android.app.Dialog, android.view.View) -> Unit {
    override fun invoke(dialog: android.app.Dialog, view: android.view.View) {
        screen.router.popToRoot()
    }
}

/** Staying on the page: the alert only closes. */
object NoOpDialogAction : (android.app.Dialog, android.view.View) -> Unit {
    override fun invoke(dialog: android.app.Dialog, view: android.view.View) {}
    val noOpThird: NoOpDialogAction get() = this
}
