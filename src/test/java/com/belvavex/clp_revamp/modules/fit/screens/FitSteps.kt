package com.belvavex.clp_revamp.modules.fit.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromDiscover

/** Discover's [item] of the feed-in tariff section, then the account 300000000011 picked and Next. */
internal fun openFitAccount(run: AppRun, item: String) {
    run.openFromDiscover(item, near = "Feed-in tariff letters")
    val select = run.await<SelectYourAccountScreen>()
    run.until("the accounts") { run.texts().any { it.endsWith("300000000011") } }
    run.clickText(run.texts().first { it.endsWith("300000000011") })
    run.idle()
    select.binding.button.performClick()
}
