/*
 * Short page keys. Four share their names with constants in MelveNorApiPageType, while
 * melveNorListPage has no path there.
 */
package com.belvavex.clp_revamp.modules.common

object MelveNorItemType {
    const val melveNorHomePage: String = "home"

    const val melveNorConsumptionPage: String = "consumption"

    const val melveNorDealsPage: String = "deals"

    const val melveNorEarnPointsPage: String = "earnPoints"

    const val melveNorListPage: String = "list"
}
