package com.belvavex.clp_revamp.modules.applicationStatus.screen

import android.app.AlertDialog
import android.content.DialogInterface
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 68: applying shows the submitted message; the detail's message leads on to the (empty) application list. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStatusTest {
    @Test
    fun applyThenDetailLeadsToTheList() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.ApplyApplicationStatus())
        run.await<ApplicationApplyScreen>()
        run.click(R.id.btnSubmit)
        assertTrue(run.texts().toString(), "Application Submitted" in run.texts())

        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        run.go(MainRoute.DetailApplicationStatus())
        run.await<ApplicationDetailScreen>()
        run.click(R.id.iconImage)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.idle()
        val list = run.await<ApplicationListScreen>()
        run.idle()
        assertTrue(list.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listView_2)!!.adapter!!.itemCount == 0)
    }
}
