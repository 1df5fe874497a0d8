package com.belvavex.clp_revamp.modules.common

/**
 * Display type strings for prompts, either bill details or survey.
 */
object PromptDisplayType {
    const val VIEW_BILL_DETAILS = "view_bill_details"
    const val SURVEY = "survey"
}
