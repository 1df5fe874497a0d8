/*
 * Translates a universal link into an internal clphk deeplink whose section parameter names the
 * target screen. convertUniversalLinkToDeeplink compares the link's path against
 * UniversalLinkPaths by prefix in a fixed order and chooses a section name. For login, move-in,
 * redirect and verify-id links, a helper builds the whole deeplink string from query parameters.
 * generateDeeplink uses that string when it is non-blank and otherwise appends the section to
 * baseDeeplink. Unmatched paths and links without a path give null.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.net.Uri

class UniversalLinkUtils {

    companion object {

        /**
         * The string ends with "section=", so whatever is appended becomes the section value, and
         * extra parameters must start with &.
         */
        private val baseDeeplink = "clphk://external.deeplink?section="

        // A non-blank query handler is used as the full deeplink; otherwise the section type is appended
        private fun generateDeeplink(type:String, queryHandler:String=""): Uri? {
            val deeplink = if(queryHandler.isNotBlank()) Uri.parse(queryHandler) else Uri.parse(baseDeeplink + type)
            return deeplink
        }

        /**
         * Only register and forget-password yield a full deeplink; any other or missing action
         * returns blank, so the link falls back to section=login.
         */
        private fun loginQueryHandler(action: String?): String {
            return when(action) {
                "register" -> baseDeeplink + "register"
                "forget-password" -> baseDeeplink + "forget-password"
                else ->{""}
            }
        }

        private fun moveInQueryHandler(universalLink: Uri?): String {
            // Each parameter is read in its own try, so a failure on one leaves only that value
            // blank.
            val action = try {
                universalLink?.getQueryParameter("action") ?: ""
            } catch (e: Exception) {
                ""
            }

            val refer = try {
                universalLink?.getQueryParameter("refer") ?: ""
            } catch (e: Exception) {
                ""
            }

            val refid = try {
                universalLink?.getQueryParameter("refid") ?: ""
            } catch (e: Exception) {
                ""
            }

            // The local class only names the accepted action values compared in the when below.
            class MoveInActions {
                val agent = "agent"
                val uploadId = "upload-id"
                val uploadDoc = "upload-doc"

            }

            val moveInActions = MoveInActions()

            // For example, action=agent&refer=R gives section=moveinagent&detail=R, and an unknown
            // action gives section=movein, so the result is never blank.
            return when(action) {
                moveInActions.agent -> baseDeeplink + "moveinagent" + (if (refer.isNotEmpty()) "&detail=$refer" else "")
                moveInActions.uploadId -> baseDeeplink + "moveinuploadid" + (if (refid.isNotEmpty()) "&detail=$refid" else "")
                moveInActions.uploadDoc -> baseDeeplink + "moveinuploaddoc" + (if (refid.isNotEmpty()) "&detail=$refid" else "")
                else -> {baseDeeplink + "movein"}
            }
        }

        private fun redirectQueryHandler(section:String?, detail:String?): String {
            // A null section leaves the section value empty; section=mybill with detail=7 gives
            // baseDeeplink + "mybill&detail=7".
            return baseDeeplink + (section ?: "") + (if (!detail.isNullOrEmpty()) "&detail=$detail" else "")
        }

        fun convertUniversalLinkToDeeplink(universalLink: Uri): Uri? {
            val path = universalLink.path ?: return null
            // Branches are tested top to bottom and the first prefix match wins, which is why
            // MyBillDetail comes before MyBill. startsWith also accepts longer paths such as
            // /homepage-extra.
            return when {
                path.startsWith(UniversalLinkPaths.Login.rawValue) -> generateDeeplink("login", loginQueryHandler(universalLink.getQueryParameter("action")))
                path.startsWith(UniversalLinkPaths.Homepage.rawValue) -> generateDeeplink("homepage")
                path.startsWith(UniversalLinkPaths.Profile.rawValue) -> generateDeeplink("profile")
                path.startsWith(UniversalLinkPaths.MyBillDetail.rawValue) -> generateDeeplink("mybilldetails")
                path.startsWith(UniversalLinkPaths.MyBill.rawValue) -> generateDeeplink("mybill")
                path.startsWith(UniversalLinkPaths.MyServices.rawValue) -> generateDeeplink("myservices")
                path.startsWith(UniversalLinkPaths.Discover.rawValue) -> generateDeeplink("discover")
                path.startsWith(UniversalLinkPaths.Movein.rawValue) -> generateDeeplink("movein", moveInQueryHandler(universalLink))
                path.startsWith(UniversalLinkPaths.Moveout.rawValue) -> generateDeeplink("moveout")
                path.startsWith(UniversalLinkPaths.Alravo.rawValue) -> generateDeeplink("alravo")
                path.startsWith(UniversalLinkPaths.Consumption.rawValue) -> generateDeeplink("consumption")
                path.startsWith(UniversalLinkPaths.AddElectricity.rawValue) -> generateDeeplink("addelectricity")
                path.startsWith(UniversalLinkPaths.Ecofun.rawValue) -> generateDeeplink("ecofun")
                path.startsWith(UniversalLinkPaths.Ssr.rawValue) -> generateDeeplink("ssr")
                path.startsWith(UniversalLinkPaths.AddAssoAcc.rawValue) -> generateDeeplink("addassoacc")
                path.startsWith(UniversalLinkPaths.AppProgressTracking.rawValue) -> generateDeeplink("appprogresstracking")
                path.startsWith(UniversalLinkPaths.InstallationBooking.rawValue) -> generateDeeplink("installationbooking")
                // The type is empty because redirectQueryHandler always returns a non-blank
                // string, so the fallback is never used.
                path.startsWith(UniversalLinkPaths.Redirect.rawValue) -> generateDeeplink("", redirectQueryHandler(universalLink.getQueryParameter("section"), universalLink.getQueryParameter("detail")))
                path.startsWith(UniversalLinkPaths.FitApplication.rawValue) -> generateDeeplink("fitapplication")
                path.startsWith(UniversalLinkPaths.FitProgressTracking.rawValue) -> generateDeeplink("fitprogresstracking")
                path.startsWith(UniversalLinkPaths.FitDashboard.rawValue) -> generateDeeplink("fitdashboard")
                path.startsWith(UniversalLinkPaths.FitLetters.rawValue) -> generateDeeplink("fitletters")
                path.startsWith(UniversalLinkPaths.PurchaseRec.rawValue) -> generateDeeplink("purchaserec")
                path.startsWith(UniversalLinkPaths.HallOfFame.rawValue) -> generateDeeplink("halloffame")
                path.startsWith(UniversalLinkPaths.Eeus.rawValue) -> generateDeeplink("eeus")
                path.startsWith(UniversalLinkPaths.Velvivel.rawValue) -> generateDeeplink("velvivel")
                // Verify-id links ignore their own query and produce the same deeplink as a
                // redirect with section=profile and detail=verify-id.
                path.startsWith(UniversalLinkPaths.VerifyId.rawValue) -> generateDeeplink("",redirectQueryHandler("profile", "verify-id"))
                else -> null
            }
        }
    }
}
