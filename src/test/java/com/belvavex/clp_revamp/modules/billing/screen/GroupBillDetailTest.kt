package com.belvavex.clp_revamp.modules.billing.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.billing.adapters.GroupBillReportAdapter
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** Job 39: a group bill's page lists its bills, reports and files, and a report downloads into the file the user picks. */
@RunWith(RobolectricTestRunner::class)
class GroupBillDetailTest {
    @Test
    fun groupBillPageListsAndDownloadsReport() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        val screen = run.openGroupBill("300000000045")
        val bills = run.server.store.bills(run.server.store.account("300000000045")!!).size
        run.until("the group bill's $bills bills, reports and files listed") {
            screen.summaryAdapter?.itemCount == bills && screen.billDetailAdapter?.itemCount == bills &&
                screen.groupBillMgtReportListAdapter.itemCount == bills
        }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("English", "Terminate group bill")))
        val reports = run.view<RecyclerView>(R.id.rvBillingReports)
        run.until("the report rows shown") { reports.findViewHolderForAdapterPosition(0) != null }
        (reports.findViewHolderForAdapterPosition(0) as GroupBillReportAdapter.GroupBillReportViewHolder).binding.actionButton.performClick()
        run.idle()
        val picker = shadowOf(run.activity).nextStartedActivityForResult ?: throw AssertionError("no create-file picker")
        val file = Uri.parse("content://downloads/report.csv")
        val saved = ByteArrayOutputStream()
        shadowOf(run.activity.contentResolver).registerOutputStream(file, saved)
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        run.until("the report saved") { saved.size() > 0 }
        assertTrue(saved.toString().contains("300000000053"))
    }
}
