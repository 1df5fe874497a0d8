/*
 * Collects the string keys used to read incoming deep links: the host names that mark a link's
 * domain, the query-parameter names to look up, and the values that name which screen or flow a
 * link asks for. All members are compile-time String constants, so callers compare them directly
 * against parsed link parts, and nothing here holds state.
 */
package com.belvavex.clp_revamp.modules.common

object DeepLinkDomainAndQuery {
    /**
     * Domain deeplink
     */
    const val DOMAIN_EXTERNAL: String = "external.deeplink"

    const val DOMAIN_SSOLOGIN: String = "ssologin"

    /**
     * Query params of deeplink
     */
    const val QUERY_REFERENCE_NO: String = "referenceno"

    /**
     * Every query name here is a single lowercase word, so a case-sensitive lookup such as
     * Uri.getQueryParameter matches only this exact spelling.
     */
    const val QUERY_DATA: String = "data"

    const val QUERY_SECTION: String = "section"

    const val QUERY_DETAIL: String = "detail"

    const val QUERY_MEDIAS: String = "medias"

    const val QUERY_ACTION: String = "action"

    const val QUERY_SUBSECTION: String = "subsection"

    /**
     * DEEPLINK_TYPE
     */
    const val DEEPLINK_TYPE_WEBLINK: String = "weblink"

    const val DEEPLINK_TYPE_INSTALLATIONBOOKING: String = "installationbooking"

    /**
     * Unlike most types here, this value is camel case, as is DEEPLINK_TYPE_IAMSMART. A
     * case-sensitive match needs the capitals, so "resetnewpassword" would not match.
     */
    const val DEEPLINK_TYPE_RESETNEWPASSWORD: String = "resetNewPassword"

    const val DEEPLINK_TYPE_LOGIN: String = "login"

    const val DEEPLINK_TYPE_IAMSMART: String = "iAmSmart"

    const val DEEPLINK_TYPE_INVALID: String = "invalid"

    const val DEEPLINK_TYPE_DISCOVER: String = "discover"

    const val DEEPLINK_TYPE_HALLOFFAME: String = "halloffame"

    const val DEEPLINK_TYPE_APPPROGRESSTRACKING: String = "appprogresstracking"

    const val DEEPLINK_TYPE_FITPROGRESSTRACKING: String = "fitprogresstracking"

    const val DEEPLINK_TYPE_MYSERVICES: String = "myservices"

    const val DEEPLINK_TYPE_FITDASHBOARD: String = "fitdashboard"

    const val DEEPLINK_TYPE_FITDETAIL: String = "fitdetail"

    const val DEEPLINK_TYPE_HOME: String = "home"

    const val DEEPLINK_TYPE_CONSUMPTION: String = "consumption"

    const val DEEPLINK_TYPE_MYBILL: String = "mybill"

    const val DEEPLINK_TYPE_PROFILE: String = "profile"

    const val DEEPLINK_TYPE_SSR: String = "ssr"

    const val DEEPLINK_TYPE_FITAPPLICATION: String = "fitapplication"

    const val DEEPLINK_TYPE_ADDASSOACC: String = "addassoacc"

    const val DEEPLINK_TYPE_PURCHASEREC: String = "purchaserec"

    const val DEEPLINK_TYPE_RECDETAIL: String = "recdetail"

    const val DEEPLINK_TYPE_MOVEOUT: String = "moveout"

    const val DEEPLINK_TYPE_MOVEIN: String = "movein"

    const val DEEPLINK_TYPE_MOVEIN_UPLOAD_ID: String = "moveinuploadid"

    const val DEEPLINK_TYPE_MOVEIN_AGENT: String = "moveinagent"

    /**
     * This value and the forget-password one contain hyphens while the rest are unbroken words, so
     * any code that normalises link types has to keep the hyphen.
     */
    const val DEEPLINK_TYPE_VERIFYID: String = "verify-id"
    const val DEEPLINK_TYPE_FORGET_PASSWORD: String = "forget-password"
    const val DEEPLINK_TYPE_MOVEIN_UPLOAD_DOC: String = "moveinuploaddoc"

    const val DEEPLINK_TYPE_FITLETTERS: String = "fitletters"

    /**
     * This is a different string from DEEPLINK_TYPE_HOME ("home"), so each needs its own case in a
     * comparison.
     */
    const val DEEPLINK_TYPE_HOMEPAGE: String = "homepage"

    const val DEEPLINK_TYPE_ECOFUN: String = "ecofun"

    const val DEEPLINK_TYPE_MELVENOR: String = "melvenor"

    /**
     * This value starts with the DEEPLINK_TYPE_MYBILL value, so a prefix test on "mybill" would
     * also accept "mybilldetails". Only an equality test tells them apart.
     */
    const val DEEPLINK_TYPE_MYBILL_DETAILS: String = "mybilldetails"

    const val DEEPLINK_TYPE_PPS: String = "pps"

    const val DEEPLINK_TYPE_REGISTER: String = "register"

    const val DEEPLINK_TYPE_ADDELECTRICITY: String = "addelectricity"

    const val DEEPLINK_TYPE_VELVIVEL: String = "velvivel"

    const val DEEPLINK_TYPE_EEUS: String = "eeus"

    const val DEEPLINK_TYPE_ALRAVO: String = "alravo"
}
