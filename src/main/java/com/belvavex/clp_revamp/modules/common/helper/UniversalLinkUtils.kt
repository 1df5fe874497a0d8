/*
 * Converts an incoming web link into the app's internal clphk deeplink.
 * convertUniversalLinkToDeeplink reads the link's path, picks the first UniversalLinkPaths entry
 * whose raw value occurs in it, and hands a section name to generateDeeplink. For login, move-in,
 * redirect and verify-id, a query handler first turns the link's query parameters into a complete
 * deeplink string, which then replaces the plain section. A link with no path, or one that matches
 * no entry, gives null; the only shared state is the constant prefix.
 */
package com.belvavex.clp_revamp.modules.common.helper

import android.net.Uri

class UniversalLinkUtils {
    companion object {
        /**
         * Section names and handler output are appended straight after "section=", so every
         * generated deeplink depends on this prefix ending with that key.
         */
        private val baseDeeplink = "clphk://external.deeplink?section="

        // A non-blank query handler is used as the full deeplink; otherwise the section type is appended.
        private fun generateDeeplink(type: String, queryHandler: String = ""): Uri {
            return if (queryHandler.isNotBlank())
                Uri.parse(queryHandler)
            else
                Uri.parse(baseDeeplink + type)
        }

        /**
         * A null action, or any action other than these two, gives "", and generateDeeplink then
         * builds the plain login deeplink.
         */
        private fun loginQueryHandler(action: String?): String {
            return when (action) {
                "register" -> "${baseDeeplink}register"
                "forget-password" -> "${baseDeeplink}forget-password"
                else -> ""
            }
        }

        private fun moveInQueryHandler(universalLink: Uri): String {
            var action = ""
            // Each read is guarded separately, so if one read throws (getQueryParameter does so on
            // an opaque Uri), only that value stays empty; missing parameters also become "".
            try {
                action = universalLink.getQueryParameter("action") ?: ""
            } catch (ex: Exception) { }

            var refer = ""
            try {
                refer = universalLink.getQueryParameter("refer") ?: ""
            } catch (ex: Exception) { }

            var refId = ""
            try {
                refId = universalLink.getQueryParameter("refid") ?: ""
            } catch (ex: Exception) { }

            // The accepted action values are compared by exact string equality in the when below;
            // agent reads refer, and both upload actions read refid.
            val moveInActions = object {
                val agent = "agent"
                val uploadId = "upload-id"
                val uploadDoc = "upload-doc"
            }

            // For example, action=agent&refer=X gives ...section=moveinagent&detail=X,
            // action=upload-doc with no refid gives ...section=moveinuploaddoc, and a missing or
            // unknown action gives ...section=movein.
            return when (action) {
                moveInActions.agent -> {
                    val actionDetail = if (refer.isNullOrEmpty()) ""
                    else "&detail=$refer"
                    "${baseDeeplink}moveinagent$actionDetail"
                }
                moveInActions.uploadId -> {
                    val actionDetail = if (refId.isNullOrEmpty()) ""
                    else "&detail=$refId"
                    "${baseDeeplink}moveinuploadid$actionDetail"
                }
                moveInActions.uploadDoc -> {
                    val actionDetail = if (refId.isNullOrEmpty()) ""
                    else "&detail=$refId"
                    "${baseDeeplink}moveinuploaddoc$actionDetail"
                }
                else -> "${baseDeeplink}movein"
            }
        }

        private fun redirectQueryHandler(section: String?, detail: String?): String {
            // A null or empty detail leaves out the whole &detail part, so the result is only the
            // prefix plus the section.
            val actionDetail = if (detail.isNullOrEmpty()) ""
            else "&detail=$detail"
            return "${baseDeeplink}$section$actionDetail"
        }

        fun convertUniversalLinkToDeeplink(universalLink: Uri): Uri? {
            // A Uri without a path returns null at once, without checking any entries.
            val universalLinkPath = universalLink.path ?: return null
            var deeplink: Uri? = null

            // contains is a substring test, so a path that holds several raw values maps to the
            // earliest branch that matches; reordering branches can change which section is
            // chosen.
            deeplink = when {
                universalLinkPath.contains(UniversalLinkPaths.Login.rawValue) ->
                    generateDeeplink("login", loginQueryHandler(universalLink.getQueryParameter("action")))

                universalLinkPath.contains(UniversalLinkPaths.Homepage.rawValue) ->
                    generateDeeplink("homepage")

                universalLinkPath.contains(UniversalLinkPaths.Profile.rawValue) ->
                    generateDeeplink("profile")

                universalLinkPath.contains(UniversalLinkPaths.MyBillDetail.rawValue) ->
                    generateDeeplink("mybilldetails")

                universalLinkPath.contains(UniversalLinkPaths.MyBill.rawValue) ->
                    generateDeeplink("mybill")

                universalLinkPath.contains(UniversalLinkPaths.MyServices.rawValue) ->
                    generateDeeplink("myservices")

                universalLinkPath.contains(UniversalLinkPaths.Discover.rawValue) ->
                    generateDeeplink("discover")

                // moveInQueryHandler never returns a blank string, so the "movein" type here is
                // never used.
                universalLinkPath.contains(UniversalLinkPaths.Movein.rawValue) ->
                    generateDeeplink("movein", moveInQueryHandler(universalLink))

                universalLinkPath.contains(UniversalLinkPaths.Moveout.rawValue) ->
                    generateDeeplink("moveout")

                universalLinkPath.contains(UniversalLinkPaths.Alravo.rawValue) ->
                    generateDeeplink("alravo")

                universalLinkPath.contains(UniversalLinkPaths.Consumption.rawValue) ->
                    generateDeeplink("consumption")

                universalLinkPath.contains(UniversalLinkPaths.AddElectricity.rawValue) ->
                    generateDeeplink("addelectricity")

                universalLinkPath.contains(UniversalLinkPaths.Ecofun.rawValue) ->
                    generateDeeplink("ecofun")

                universalLinkPath.contains(UniversalLinkPaths.Ssr.rawValue) ->
                    generateDeeplink("ssr")

                universalLinkPath.contains(UniversalLinkPaths.AddAssoAcc.rawValue) ->
                    generateDeeplink("addassoacc")

                universalLinkPath.contains(UniversalLinkPaths.AppProgressTracking.rawValue) ->
                    generateDeeplink("appprogresstracking")

                universalLinkPath.contains(UniversalLinkPaths.InstallationBooking.rawValue) ->
                    generateDeeplink("installationbooking")

                universalLinkPath.contains(UniversalLinkPaths.Redirect.rawValue) ->
                    universalLink.getQueryParameter("section")?.let { section ->
                        generateDeeplink("", redirectQueryHandler(section, universalLink.getQueryParameter("detail")))
                    }

                universalLinkPath.contains(UniversalLinkPaths.FitApplication.rawValue) ->
                    generateDeeplink("fitapplication")

                universalLinkPath.contains(UniversalLinkPaths.FitProgressTracking.rawValue) ->
                    generateDeeplink("fitprogresstracking")

                universalLinkPath.contains(UniversalLinkPaths.FitDashboard.rawValue) ->
                    generateDeeplink("fitdashboard")

                universalLinkPath.contains(UniversalLinkPaths.FitLetters.rawValue) ->
                    generateDeeplink("fitletters")

                universalLinkPath.contains(UniversalLinkPaths.PurchaseRec.rawValue) ->
                    generateDeeplink("purchaserec")

                universalLinkPath.contains(UniversalLinkPaths.HallOfFame.rawValue) ->
                    generateDeeplink("halloffame")

                universalLinkPath.contains(UniversalLinkPaths.Eeus.rawValue) ->
                    generateDeeplink("eeus")

                universalLinkPath.contains(UniversalLinkPaths.Velvivel.rawValue) ->
                    generateDeeplink("velvivel")

                universalLinkPath.contains(UniversalLinkPaths.VerifyId.rawValue) ->
                    generateDeeplink("", redirectQueryHandler("profile", "verify-id"))

                else -> deeplink
            }
            // The else branch returns the initial null, so null here means either that no entry
            // matched or that a redirect link had no section.
            return deeplink
        }
    }
}
