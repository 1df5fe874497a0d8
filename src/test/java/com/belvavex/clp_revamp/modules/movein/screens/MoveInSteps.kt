package com.belvavex.clp_revamp.modules.movein.screens

import backend.Obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap

/** Signed in, the user opens Discover's Move in. */
internal fun AppRun.openMoveIn(): MoveInLandingScreen {
    openFromDiscover("Move in")
    return await()
}

/** From the identity step to the turn-on date: moving in oneself, the first building found for "sunny" and its flat 12/F A. */
internal fun AppRun.moveInToTurnOnDate(): TurnOnDateScreen {
    await<SelectCustomerIdentityScreen>()
    tap("I am moving in myself")
    tap("Next")
    await<SelectAddressSuperScreen>()
    type(R.id.selectAddressSearch, "sunny")
    tap("SUNNY GARDEN BLOCK 1, 8 SUNNY ROAD, SHA TIN")
    tap("12/F A")
    tap("Next")
    val date = await<TurnOnDateScreen>()
    until("the premise dates") { date.defaultDateMillis > 0 }
    return date
}

/** From the turn-on date (its first day) through the preferences ([email] for e-bills) and the summary's Submit; returns the backend's record. */
internal fun AppRun.submitMoveIn(email: String): Obj {
    tap("Next")
    await<SetPreferencesScreen>()
    type(R.id.setPreferencesEmail, email)
    tap("Next")
    await<MoveInSummaryScreen>()
    tap("Submit")
    await<AppPendingScreen>()
    return server.store.applications.single { it.s("kind") == "moveIn" }
}
