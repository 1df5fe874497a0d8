/*
 * Adapts one object to several callback interfaces at once (an RxJava predicate, a hyperlink click
 * listener, a keyboard content listener and a SQLite helper factory) by pairing an untyped target
 * with an integer kind. Each callback casts target to the type its kind selects and forwards to
 * it, so a mismatched pair fails with a ClassCastException when called, not when constructed. The
 * link callback routes between screens, and the predicate forwards to a lambda and unboxes its
 * result. onCommitContent and create ignore kind and need target to be a View or a Context.
 */
package app.consumption

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import app.velvivel.points.ResumeEventFilter as VelvivelResumeEventFilter
import app.melvenor.callbacks.OnResumeCheck
import app.melvenor.callbacks.OnResumeFilter
import app.melvenor.callbacks.OnResumeMatcher
import app.events.AccountAssociationEvent
import app.profile.CaValidationLambda
import app.profile.EnabledPairFilter
import app.profile.FieldValidityLambda
import app.profile.LandlineValidator
import app.profile.ValidityCheckLambda
import app.rec.callbacks.ResumeEventFilter
import app.rec.callbacks.ResumeEventFilter2
import app.rec.callbacks.ResumeEventFilterAlt
import app.splash.BooleanNotMapper
import app.association.listeners.HomeTabResumeCheck
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.discover.screens.SubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen
import io.reactivex.functions.Predicate
import splash.handlers.BooleanIdentityLambda
import splash.handlers.ResumeEventPredicate
import analytics.event.Tracking

/**
 * Kind is fixed for the object's lifetime, and the same number means different things per
 * callback: kind 12 selects the result screen in linkCall but falls to OnResumeMatcher in test.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Predicate<Any>,
    ClpProjectNoTextView.HyperLinkClick,
    InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory {


    /**
     * Only kinds 14 and 12 name their screens; every other kind, including those used for test,
     * treats target as SubmitScreen.
     */
    override fun linkCall(link: String) {
        when (kind) {
            14 -> {
                val screen = target as RecPurchaseFormScreen
                // Business customers are sent to the business certificate page
                val action = if (screen.viewModel.isBusiness()) screen else null
                // Both branches navigate through the same screen's router; only the certificate
                // page differs.
                if (action != null) {
                    action.router.navigate(
                        MainRoute.Webview("https://www.utility.example/{language}/environment/funds-services/renewable-energy-certificates-business")
                    )
                } else {
                    screen.router.navigate(
                        MainRoute.Webview("https://www.utility.example/{language}/environment/funds-services/renewable-energy-certificates-residential")
                    )
                }
            }

            12 -> {
                val screen = target as RecPurchaseFormResultScreen
                // The interactor is read through the value extension below and then builds the
                // full page address with getClpUrl.
                val url = screen.commonInteractor
                // The link text is matched against localized resource strings. The residential
                // text wins when both appear, and a link matching neither does nothing.
                when {
                    link.contains(LanguageStrings.getString(R.string.rec_reside_txt)) ->
                        screen.openUrl(url.value.getClpUrl("https://www.utility.example/{language}/environment/funds-services/renewable-energy-certificates-residential"))

                    link.contains(LanguageStrings.getString(R.string.rec_business_txt)) ->
                        screen.openUrl(url.value.getClpUrl("https://www.utility.example/{language}/environment/funds-services/renewable-energy-certificates-business"))
                }
            }

            else -> {
                val screen = target as SubmitScreen
                val analytics = screen.pageEvent
                // Tracking is skipped when the screen has no page event, but the tab change and
                // the navigation still happen.
                if (analytics != null) {
                    Tracking.track(
                        AccountAssociationEvent(
                            "view_my_services",
                            "PQshhK",
                            "My services",
                            analytics.pageId,
                            analytics.pageName
                        )
                    )
                }
                // The home tab index is set to 2 before popping back to Home.
                screen.userInfoServiceV2.homeTabIndex = 2
                screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.Home()))
            }
        }
    }

    /**
     * Unlisted kinds (12, 14, 17, 25, 26, and any below 0 or above 28) fall to OnResumeMatcher.
     */
    override fun test(value: Any): Boolean {
        val result = when (kind) {
            0 -> (target as IsBillTypeLambda).invoke(value)
            1 -> (target as NegateBooleanLambda).invoke(value)
            2 -> (target as InvertSecondFilter).invoke(value)
            3 -> (target as NegatePairSecondLambda).invoke(value)
            4 -> (target as BillModeCheck).invoke(value)
            5 -> (target as FieldValidityLambda).invoke(value)
            6 -> (target as CaValidationLambda).invoke(value)
            7 -> (target as ValidityCheckLambda).invoke(value)
            8 -> (target as EnabledPairFilter).invoke(value)
            // Kinds 9, 18 and 24 accept any one-argument function, because this cast checks only
            // the arity and not the parameter types.
            9 -> (target as (Any?) -> Any?).invoke(value)
            10 -> (target as LandlineValidator).invoke(value)
            11 -> (target as ResumeEventFilter2).invoke(value)
            13 -> (target as ResumeEventFilterAlt).invoke(value)
            15 -> (target as ResumeEventFilter).invoke(value)
            16 -> (target as HomeTabResumeCheck).invoke(value)
            18 -> (target as (Any?) -> Any?).invoke(value)
            19 -> (target as ResumeEventPredicate).invoke(value)
            20 -> (target as BooleanIdentityLambda).invoke(value)
            21 -> (target as BooleanIdentityLambda).invoke(value)
            22 -> (target as VelvivelResumeEventFilter).invoke(value)
            23 -> (target as BooleanNotMapper).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as OnResumeFilter).invoke(value)
            28 -> (target as OnResumeCheck).invoke(value)
            else -> (target as OnResumeMatcher).invoke(value)
        }
        // The lambda must return a non-null Boolean; any other result throws here.
        return result as Boolean
    }

    /**
     * The target must be a View. A read-permission flag has the URI permission requested first (the
     * content is refused when that fails), extras are forwarded, and `kind` is not consulted.
     */
    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        extras: Bundle?
    ): Boolean = contentInfo.toContentInfo(flags, extras)?.let { androidx.core.view.ViewCompat.performReceiveContent(target as View, it) == null } ?: false

    /**
     * Builds a fresh configuration with target as the Context and copies only the name and
     * callback from the incoming one. The database is always kept out of backup and may lose data
     * on recovery.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(target as Context).name(configuration.name)
                .callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build()
        )
}

/**
 * The committed keyboard content as the view receives it (from the input method); null when the read
 * permission its flags ask for can't be had. The extras then carry the content info, to release it.
 */
private fun InputContentInfoCompat.toContentInfo(flags: Int, extras: Bundle?): androidx.core.view.ContentInfoCompat? {
    var opts = extras
    // Permission is requested only on API 25 and above, and only when the input method set the
    // grant flag; otherwise the extras pass through unchanged.
    if (android.os.Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
        // Any failure to get read access yields null, which onCommitContent reports as false.
        try { requestPermission() } catch (e: Exception) { return null }
        // The extras are copied into a new Bundle, or into an empty one when null, so the caller's
        // Bundle is left unchanged.
        opts = Bundle(extras ?: Bundle()).apply { putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrap() as android.os.Parcelable) }
    }
    // The clip holds a single item, the content URI, under the input's own description.
    val clip = android.content.ClipData(description, android.content.ClipData.Item(contentUri))
    return androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
        .setLinkUri(linkUri)
        .setExtras(opts)
        .build()
}

/** Business customers (account type "Nrt") get the business certificate page. */
private fun app.api.UserInfoService2.isBusiness(): Boolean = isBusinessUser()

/** The screen's common interactor, read as the lazy value the link callback expects. */
private val com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor.value get() = this

