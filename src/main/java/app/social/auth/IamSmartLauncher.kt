package app.social.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.common.language.LanguageManager

/**
 * Starts the iAM Smart sign-in: through the iAM Smart app when it is installed, else through the QR-code login page
 * in the browser (in the user's language), whose code the app on another device scans.
 */
class IamSmartLauncher {
    fun isIamSmartInstalled(activity: Activity): Boolean =
        try {
            activity.packageManager.getPackageInfo(IAM_SMART_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun launchIamSmartAuth(activity: Activity) {
        activity.packageManager.getLaunchIntentForPackage(IAM_SMART_PACKAGE)?.let { activity.startActivity(it) }
    }

    fun launchQrLogin(activity: Activity, languageManager: LanguageManager) {
        val url = QR_LOGIN_URL.replace("{language}", languageManager.getSavedLanguage())
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val IAM_SMART_PACKAGE = "hk.gov.ogcio.iamsmart"
        const val QR_LOGIN_URL = "https://www.utility.example/{language}/iamsmart/qr-login.html"
    }
}
