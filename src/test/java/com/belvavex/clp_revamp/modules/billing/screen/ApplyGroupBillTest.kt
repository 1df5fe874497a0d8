package com.belvavex.clp_revamp.modules.billing.screen

import android.graphics.Rect
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import backend.Obj
import backend.o
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.touchAt
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 38: a business customer applies for a group bill over five of its accounts from the billing tab's apply link. */
@RunWith(RobolectricTestRunner::class)
class ApplyGroupBillTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a phone, so a finger finds the link's words
    fun appliesForGroupBillFromBillingTab() = AppRun.start(signedInAs = "noodlehouse").use { run ->
        // the app's account fields take 11 digits: the numbers are typed without their leading zero
        val cas = listOf("30000000082", "30000000090", "30000000108", "30000000116", "30000000124")
        val terms = "A late charge of 1.5% a month applies (see clause #4)."
        run.server.store.content.o("tnc").values.forEach { (it as Obj)["groupBillTnc"] = "<p>$terms</p>" }
        run.openBilling()
        run.tap("Apply for a group bill")
        run.await<GroupBillInputScreen>()
        // the user types each account number in a row and leaves it, and the app checks it
        cas.forEachIndexed { i, ca -> run.typeAccount(i, ca) }
        run.enter(R.id.contactMobile, "62345678")
        run.until("the accounts checked") { run.showing("Next").isEnabled }
        run.tap("Next")
        run.await<GroupBillInputSummaryScreen>()
        // the notes' link shows the group bill's terms whole
        run.tapWords("Please check the details and read the notes", "notes")
        val tnc = run.await<TncScreen>()
        run.until("the terms loaded") { tnc.webView?.let(::shown)?.contains("A late charge") == true }
        assertTrue(shown(tnc.webView!!), shown(tnc.webView!!)!!.contains(terms))
        run.click(R.id.backButton) // the bar's back arrow
        run.await<GroupBillInputSummaryScreen>()
        // submit opens only once all three agreements are ticked
        run.tap("I confirm that the details above are correct.")
        assertFalse(run.showing("Submit").isEnabled)
        run.tap("I have read the notes.")
        run.tap("I agree to the terms and conditions of the group bill service.")
        assertTrue(run.showing("Submit").isEnabled)
        run.tap("Submit")
        run.await<RequestForBillApprovedScreen>()
        val application = run.server.store.applications.last()
        assertEquals("groupBill", application.s("kind"))
        assertEquals(cas, application.strs("children"))
        // the contact is the business, by its registered name
        assertEquals("KOWLOON NOODLE HOUSE LIMITED", application.s("contactName"))
    }
}

/** A finger on [words] within the text showing [text] (a link in it), once scrolled to. */
private fun AppRun.tapWords(text: String, words: String) {
    val view = showing(text) as TextView
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle()
    val at = view.text.indexOf(words) + words.length / 2
    val line = view.layout.getLineForOffset(at)
    val xy = IntArray(2).also(view::getLocationInWindow)
    val x = xy[0] + view.totalPaddingLeft + view.layout.getPrimaryHorizontal(at)
    val y = xy[1] + view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
    touchAt(view.rootView, x, y)
}

/**
 * The page [web] shows: HTML given with a base URL as it is; data given alone is read as a data: URL,
 * where '#' ends the page and %xx are escapes.
 */
private fun shown(web: WebView): String? =
    shadowOf(web).run { lastLoadDataWithBaseURL?.data ?: lastLoadData?.let { Uri.decode(it.data.substringBefore('#')) } }
