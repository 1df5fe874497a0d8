/*
 * Handles activity results and a hyperlink tap for the verify-identity screen. The kind given at
 * construction fixes how onActivityResult reads its untyped result: as an ActivityResult carrying
 * a data URI, as a nullable Uri, or as a permission Boolean. Depending on the kind it hands a URI
 * to processUri, launches the camera, or on denial offers the app's settings page. linkCall builds
 * a mailto intent about incomplete personal details.
 */
package app.login.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.text.HtmlCompat
import app.dialog.AlertAction
import app.dialog.ImageAlertFactory
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import app.rx.RxUtils

class VerifyIdentityResultCallback(
    val screen: VerifyIdentitySupperScreen,
    val kind: Int
) : ActivityResultCallback<Any?>, ClpProjectNoTextView.HyperLinkClick {
    /**
     * The result is cast without checks, so a kind paired with the wrong contract throws
     * ClassCastException; for example, kind 3 given a Uri fails at the Boolean cast.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                // A null intent or an intent without data leaves nothing processed.
                activityResult.data?.data?.let { screen.processUri(it, false) }
            }
            1 -> {
                // Kinds 1 and 2 behave the same: a null result is ignored.
                val uri = result as Uri?
                if (uri != null) {
                    screen.processUri(uri, false)
                }
            }
            2 -> {
                val uri = result as Uri?
                if (uri != null) {
                    screen.processUri(uri, false)
                }
            }
            3 -> {
                val granted = result as Boolean
                if (granted) {
                    // This is the only path that calls processUri with true; a refusal or a null
                    // pendingUri does nothing.
                    val pendingUri = screen.pendingUri
                    if (pendingUri != null) {
                        screen.processUri(pendingUri, true)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 3, negative values included, is read as the camera
                // permission answer.
                val isGranted = result as Boolean
                if (isGranted) {
                    screen.launchCamera()
                } else {
                    // Permission denied: offer the settings / ok dialog.
                    val disposable = ImageAlertFactory.create(
                            screen.requireActivity(), "Camera", *arrayOf<AlertAction>(AlertAction.PositiveAction(LanguageStrings.getString(R.string.settings), 0), AlertAction.NegativeAction(LanguageStrings.getString(R.string.ok), 1))
                    ).subscribe(
                            { choice -> if (choice == 0) screen.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", screen.requireContext().packageName, null))) }
                    )
                    // Settings is tagged 0 and OK 1, so only Settings opens this app's details
                    // page; the subscription goes into disposeBag.
                    RxUtils.addTo(disposable, screen.disposeBag)
                }
            }
        }
    }

    /**
     * The link argument is unused; every tap composes the same email.
     */
    override fun linkCall(link: String) {
        // Flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT; markup in the resource is reduced to plain
        // text for the body.
        val rawBodyMessage = HtmlCompat.fromHtml(screen.getString(R.string.sorry_if_you_have_incomplete_personal_details), 63).toString()
        val recipient = Uri.encode(LanguageStrings.getString(R.string.error_contact_mailbox))
        val subject = Uri.encode(LanguageStrings.getString(R.string.account_details))
        val body = Uri.encode(rawBodyMessage)
        // Each part is encoded separately so that characters such as & in the body cannot split
        // the query.
        val uri = Uri.parse("mailto:" + recipient + "?subject=" + subject + "&body=" + body)
        val intent = Intent("android.intent.action.SENDTO")
        intent.setData(uri)
        try {
            screen.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app able to handle the intent, the exception is only printed and the tap has
            // no visible effect.
            e.printStackTrace()
        }
    }
}
