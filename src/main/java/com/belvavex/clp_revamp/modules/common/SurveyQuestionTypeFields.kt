/*
 * String values that name the kinds of survey questions.
 */
package com.belvavex.clp_revamp.modules.common

object SurveyQuestionTypeFields {
    const val CHECKBOX: String = "CheckBox"

    const val RADIO: String = "Radio"

    const val FREETEXT: String = "FreeText"

    const val STAR_RANDING: String = "StarRanking"
}
