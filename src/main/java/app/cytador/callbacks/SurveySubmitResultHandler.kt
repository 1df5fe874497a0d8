/*
 * Multi-purpose result callback for the submit screen, where index picks the branch. 0 loads a
 * banner image, 1 shows or hides the survey from a template, 2 hides the survey after an error,
 * and any other index returns a language-specific application name. The return type is Any? so
 * that the last branch can return a String; the others return Unit.
 */
package app.cytador.callbacks

import android.view.View
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen

class SurveySubmitResultHandler(
    private val screen: EeusSubmitScreen,
    private val index: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // p1 is a path appended to a fixed proxy base URL. The same language-dependent
                // drawable is used both while loading and on failure.
                val url = p1 as String
                val placeholderImageResource = if ((screen.languageManager as LocaleManager).savedLanguage == "en") R.drawable.img_lucky_draw_en_active else R.drawable.img_lucky_draw_zh_active
                val request = Glide.with(screen).load("https://api.utility.example/ts1/mobile-proxy/$url")
                    .placeholder(placeholderImageResource)
                    .error(placeholderImageResource)
                request.into(screen.binding.bannerImage)
            }
            1 -> {
                val result: SurveyTemplateData = p1 as SurveyTemplateData
                val questionList = result.questionList
                // A null or empty question list hides both the survey label and the feedback view,
                // so no empty form is shown.
                if (questionList.isNullOrEmpty()) {
                    screen.binding.surveyLocationTv.visibility = View.GONE
                    screen.binding.feedbackView.visibility = View.GONE
                    return Unit
                }

                screen.binding.feedbackView.visibility = View.VISIBLE
                screen.binding.surveyLocationTv.visibility = View.VISIBLE
                screen.binding.feedbackView.setupFeedbackView(surveyData = result)
            }
            // The error itself is not inspected; any failure simply hides the survey section.
            2 -> {
                p1 as Throwable
                screen.binding.surveyLocationTv.visibility = View.GONE
                screen.binding.feedbackView.visibility = View.GONE
            }
            else -> {
                // The name is chosen by saved language: "EEUS Application_EN" for "en", and "EEUS
                // Application_ZH" for everything else.
                return if ((screen.languageManager as LocaleManager).savedLanguage == "en") "EEUS Application_EN" else "EEUS Application_ZH"
            }
        }
        return Unit
    }
}
