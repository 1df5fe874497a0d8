/*
 * Opens a group bill's page and, for each of its two latest bill months, taps that month's report
 * Download. It answers the create-file picker with a content URI whose output stream the test
 * captures. Then it checks that the saved CSV has a line for the child account's bill of that
 * month.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import backend.d
import backend.money
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Job 39: a group bill's page lists its reports, bill files and bills, and a month's report downloads into the file the user picks. */
@RunWith(RobolectricTestRunner::class)
class GroupBillDetailTest {
    @Test
    fun eachMonthsReportHoldsThatMonthsBills() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        val store = run.server.store
        // Takes the group account's two latest bill dates, cut to eight characters so that
        // BASIC_ISO_DATE can parse them into the row label below.
        val months = store.bills(store.account("300000000045")!!).sortedByDescending { it.s("billDate") }.take(2).map { it.s("billDate").take(8) }
        run.until("the reports, bill files and bills listed") { listOf("Group bill reports", "Bill files", "Bills").all { it in run.texts() } }
        val child = store.account("300000000053")!!
        for (month in months) {
            // the report row of that month: its Download
            run.tap(LocalDate.parse(month, DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)), "Download")
            // Robolectric records the picker started for a result rather than running it, so the
            // test answers it itself.
            val picker = shadowOf(run.activity).nextStartedActivityForResult ?: throw AssertionError("no create-file picker")
            val file = Uri.parse("content://downloads/report-$month.csv")
            val saved = ByteArrayOutputStream()
            // The stream is registered before the result is handed back, so the app's write into
            // the chosen URI lands in saved.
            shadowOf(run.activity.contentResolver).registerOutputStream(file, saved)
            shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
            run.until("the report saved") { saved.size() > 0 }
            // the child account's bill of that month
            val bill = store.bills(child).single { it.s("billDate").startsWith(month.take(6)) }
            // Expects a line of account number, formatted amount and kWh for that bill. The single
            // call above fails unless the child has exactly one bill in that year and month.
            assertTrue(saved.toString(), "300000000053,${money(bill.d("amount"))},${bill.s("kwh")}" in saved.toString().lines())
        }
    }
}
