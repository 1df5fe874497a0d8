/*
 * Each constant pairs a destination with the URL path kept in rawValue. Paths are case-sensitive
 * strings, so the SSO entries keep their uppercase segment.
 */
package com.belvavex.clp_revamp.modules.common.helper

enum class UniversalLinkPaths(val rawValue: String) {
    Login("/login"),
    Homepage("/homepage"),
    Profile("/profile/index"),

    /**
     * MyBillDetail extends the MyBill path, so a prefix test on rawValue would match MyBill for
     * both.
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
    /**
     * Ecofun, Ssr and Velvivel share the /SSO/ prefix and differ only in the last segment.
     */
    Ecofun("/SSO/select-ca-account-for-sso"),
    Ssr("/SSO/select-ca-account-for-ssr"),
    AddAssoAcc("/profile/personal-details/add-associated-account"),


    AppProgressTracking("/application-progress-tracking"),


    InstallationBooking("/appointment-for-installation-inspection"),
    Redirect("/redirect"),
    /**
     * The four Fit entries share the /feed-in-tariff prefix.
     */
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
