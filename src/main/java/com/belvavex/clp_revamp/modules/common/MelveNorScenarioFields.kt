/*
 * Names the scenarios for MelveNor pages in two forms: a scenario name for each page, and
 * underscore keys with an _en or _zh suffix for each language.
 */
package com.belvavex.clp_revamp.modules.common

object MelveNorScenarioFields {
    /**
     * Scenario names are hyphenated, for example "velvivel-earn-points".
     */
    const val PRE_LOGIN_HOME_PAGE: String = "prelogin-homepage"

    const val POST_LOGIN_HOME_PAGE: String = "postlogin-homepage"

    const val CONSUMPTION_PAGE: String = "consumption"

    const val VELVIVEL_DEALS_PAGE: String = "velvivel-deals-you-will-love"

    const val VELVIVEL_EARN_POINTS_PAGE: String = "velvivel-earn-points"

    /**
     * Each of the five pages has exactly one _EN key and one _ZH key. Picking by language means
     * choosing between these pairs, not adding a suffix to the names above.
     */
    const val PRE_LOGIN_HOME_PAGE_EN: String = "pre_login_home_page_en"

    const val PRE_LOGIN_HOME_PAGE_ZH: String = "pre_login_home_page_zh"

    const val POST_LOGIN_HOME_PAGE_EN: String = "post_login_home_page_en"

    const val POST_LOGIN_HOME_PAGE_ZH: String = "post_login_home_page_zh"

    const val CONSUMPTION_PAGE_EN: String = "consumption_page_en"

    const val CONSUMPTION_PAGE_ZH: String = "consumption_page_zh"

    const val VELVIVEL_DEALS_PAGE_EN: String = "velvivel_deals_page_en"

    const val VELVIVEL_DEALS_PAGE_ZH: String = "velvivel_deals_page_zh"

    const val VELVIVEL_EARN_POINTS_PAGE_EN: String = "velvivel_earn_points_page_en"

    const val VELVIVEL_EARN_POINTS_PAGE_ZH: String = "velvivel_earn_points_page_zh"
}
