/*
 * Lists the URL path prefixes of the universal links the app recognises, each held as rawValue and
 * matched by prefix when a link is converted to a deeplink.
 */
package com.belvavex.clp_revamp.modules.common.utils

enum class UniversalLinkPaths(val rawValue: String){
    Login("/login"),
    Homepage("/homepage"),
    /**
     * The value is /profile/index rather than /profile, so the other /profile/... entries never
     * match this one by prefix.
     */
    Profile("/profile/index"),
    /**
     * This path is a prefix of MyBillDetail's, so any prefix check must test MyBillDetail first or
     * detail links land on the bill page.
     */
    MyBill("/billing-and-payment"),
    MyBillDetail("/billing-and-payment/connect-view-details"),
    MyServices("/my-service-all"),
    Discover("/discover"),
    Movein("/move-in-landing"),
    Moveout("/move-out-landing"),
    Alravo("/home-move-landing"),
    Consumption("/consumption"),
    AddElectricity("/profile/add-electricity-service-landing"),
    Ecofun("/SSO/select-ca-account-for-sso"),
    Ssr("/SSO/select-ca-account-for-ssr"),
    AddAssoAcc("/profile/personal-details/add-associated-account"),
    AppProgressTracking("/application-progress-tracking"),
    InstallationBooking("/appointment-for-installation-inspection"),
    Redirect("/redirect"),
    FitApplication("/feed-in-tariff/application-form"),
    FitProgressTracking("/feed-in-tariff/progress-tracking"),
    FitDashboard("/feed-in-tariff/dashboard"),
    FitLetters("/feed-in-tariff/letters"),
    PurchaseRec("/renewable-energy-certificates/purchase-form"),
    HallOfFame("/renewable-energy-certificates/hall-of-fame"),
    Eeus("/eeus"),
    Velvivel("/SSO/select-velvivel-account"),
    VerifyId("/profile/verify-id")
}
