package com.belvavex.clp_revamp.modules.common.components

import backend.i
import backend.list
import backend.o
import backend.obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.tap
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
        run.tap("Bills")
        run.await<BillingPaymentScreen>()
        run.tap("Home")
        run.until("the survey question") { "How easy was it?" in run.texts() }
        // four stars of five, then submit
        run.click(R.id.fourthStar)
        run.tap("Submit")
        run.until("the answer stored") { run.server.store.data.list("surveyAnswers").isNotEmpty() }
        val answer = run.server.store.data.list("surveyAnswers").single()
        assertEquals("ciam-0001", answer.s("ciamId"))
        assertEquals(1, answer.i("templateId"))
        // the rating question's answer: the option of four stars
        val question = run.server.store.data.o("surveys").o("questions").list("en").single { it.s("type") == "StarRanking" }
        val option = question.list("optionList").single { it.s("optionValue") == "4" }
        val rating = answer.list("answerList").single { it.i("questionId") == question.i("questionId") }
        assertEquals(option.i("optionId"), rating.i("optionId"))
        assertEquals("4", rating.s("answer"))
    }
}
