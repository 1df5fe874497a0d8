package com.belvavex.clp_revamp.modules.fit.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap

/** Discover's [item] of the feed-in tariff section, then the account picked. */
internal fun openFitAccount(run: AppRun, item: String) {
    run.openFromDiscover(item, near = "Feed-in tariff letters")
    run.pickFitAccount()
}

/** On the account picker, the account 300000000011 picked and Next. */
internal fun AppRun.pickFitAccount() {
    await<SelectYourAccountScreen>()
    until("the accounts") { texts().any { it.endsWith("300000000011") } }
    tap(texts().first { it.endsWith("300000000011") })
    tap("Next")
}
