package com.belvavex.clp_revamp.modules.common

object MelveNorApiPageType {
    /**
     * Relative paths with no leading slash. Velvivel pages sit one level deeper, under "page/velvivel/".
     */
    const val melveNorHomePage = "page/home-page"

    const val melveNorPreLoginPage = "page/pre-login-page"

    const val melveNorConsumptionPage = "page/consumption-page"

    const val melveNorDealsPage = "page/velvivel/deals-page"

    const val melveNorEarnPointsPage = "page/velvivel/earn-points-page"
}
