package com.belvavex.clp_revamp.modules.common.components

import android.view.View
import android.view.ViewGroup
import backend.i
import backend.list
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26: the survey on the REC result page (FeedbackView with a SmartRatingView) is answered and submitted to the backend. */
@RunWith(RobolectricTestRunner::class)
class SatisfactionSurveyTest {
    @Test
    fun ratingIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.RecPurchaseFormResult("REC-0001", "300000000011", 200, ""))
        run.await<RecPurchaseFormResultScreen>()
        run.until("the survey question") { "How easy was it?" in run.texts() }
        val survey = find<FeedbackView>(run.screen()!!.requireView())!!
        val stars = clickables(find<SmartRatingView>(survey)!!)
        stars[3].performClick()
        run.idle()
        survey.binding.btnSubmit.performClick()
        run.until("the answer stored") { run.server.store.data.list("surveyAnswers").isNotEmpty() }
        val answer = run.server.store.data.list("surveyAnswers").single()
        assertEquals("ciam-0001", answer.s("ciamId"))
        assertEquals(9, answer.i("templateId"))
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> find(v: View): T? = all(v).filterIsInstance<T>().firstOrNull()

    private fun clickables(v: View): List<View> = all(v).filter { it.hasOnClickListeners() }
}
