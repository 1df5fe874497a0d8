/*
 * Prompt code strings for identity, consolidation, move-in, move-out, pure ID and add-service
 * prompts. Each value spells out its constant name exactly, so a code received as a string matches
 * the constant of the same name, and the EV consolidation code differs from the plain one only by
 * its suffix.
 */
package com.belvavex.clp_revamp.modules.common

object PromptCode {
    const val IdentityPendingPrompt = "IdentityPendingPrompt"
    const val IdentityNoRecordPrompt = "IdentityNoRecordPrompt"
    const val IdentityVerifiedPrompt = "IdentityVerifiedPrompt"
    const val ConsolidationCongratulationPrompt = "ConsolidationCongratulationPrompt"
    const val ConsolidationCongratulationPromptEV = "ConsolidationCongratulationPromptEV"
    const val MoveInRejectedPrompt = "MoveInRejectedPrompt"
    const val MoveOutRejectedPrompt = "MoveOutRejectedPrompt"
    const val AddServicePendingPrompt = "AddServicePendingPrompt"
    const val PureIdRejectedPrompt = "PureIdRejectedPrompt"
    const val AddServiceRejectedPrompt = "AddServiceRejectedPrompt"
}
