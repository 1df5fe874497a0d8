/*
 * Signs in as taiman, opens the billing tab and waits for both accounts' cards. It then checks
 * that each outstanding amount from the backend store appears, that there is a due-date line, and
 * that the view model's cells are in order.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import backend.money
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 29: the billing tab lists the signed-in user's accounts with their balances, once each. */
@RunWith(RobolectricTestRunner::class)
class BillsAndBalancesTest {
    @Test
    fun billingTabListsTheAccounts() = AppRun.start(signedInAs = "taiman").use { run ->
        val screen = run.openBilling()
        run.until("both accounts with their balance, details link and pay button") {
            // Exactly two of each, one per account, so a card listed twice or missing keeps the
            // wait going.
            run.texts().count { it == "View details" } == 2 && run.texts().count { it == "Pay bill" } == 2
        }
        val texts = run.texts()
        val store = run.server.store
        // The expected text is "$" plus money() of the store's outstanding amount, so the app's
        // formatting must match it exactly.
        for (ca in listOf("300000000011", "300000000029")) assertTrue(texts.toString(), texts.contains("$" + money(store.outstanding(store.account(ca)!!))))
        assertTrue(texts.toString(), texts.any { it.startsWith("Due ") && it.any(Char::isDigit) })
        // one outstanding block and one transaction history card
        assertEquals(listOf("OutstandingAmount", "BillingTransactionHistory"), screen.viewModel.output.cellList.value!!.map { it.javaClass.simpleName })
    }
}
