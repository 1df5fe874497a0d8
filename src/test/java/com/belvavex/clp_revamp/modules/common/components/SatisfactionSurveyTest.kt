package com.belvavex.clp_revamp.modules.common.components

import android.view.View
import android.view.ViewGroup
import backend.i
import backend.list
import backend.obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 26: Home's congratulation on profiles that can be merged carries the "Add Service" survey
 * (FeedbackView with a SmartRatingView); the user rates and submits it to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class SatisfactionSurveyTest {
    @Test
    fun homeSurveyIsAnswered() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        // a second profile of the user's customer turns up: Home offers to merge them when it shows again
        synchronized(run.server.store) {
            run.server.store.profiles += obj("uid" to "ciam-0009", "loginName" to "taiman2", "password" to "x", "bp" to "1000000001",
                "cas" to mutableListOf<Any?>("300000000037"), "social" to mutableListOf<Any?>())
        }
        run.tabs().screenTabBinding.billingTab.performClick()
        run.await<BillingPaymentScreen>()
        run.tabs().screenTabBinding.homeTab.performClick()
        run.until("the survey question") { "How easy was it?" in run.texts() }
        val survey = find<FeedbackView>(run.screen()!!.requireView())!!
        val stars = clickables(find<SmartRatingView>(survey)!!)
        run.touch(stars[3])
        run.tap("Submit")
        run.until("the answer stored") { run.server.store.data.list("surveyAnswers").isNotEmpty() }
        val answer = run.server.store.data.list("surveyAnswers").single()
        assertEquals("ciam-0001", answer.s("ciamId"))
        assertEquals(1, answer.i("templateId"))
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> find(v: View): T? = all(v).filterIsInstance<T>().firstOrNull()

    private fun clickables(v: View): List<View> = all(v).filter { it.hasOnClickListeners() }
}
