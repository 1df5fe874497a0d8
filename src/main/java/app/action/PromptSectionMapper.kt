/*
 * Splits the prompt list in two. Triggerable prompts other than ConsolidationCongratulationPrompt
 * become one HomePromptBody section. The first triggerable ConsolidationCongratulationPrompt or
 * ConsolidationCongratulationPromptEV goes to host.subjects.promptRelay instead. A triggerable EV
 * variant passes both filters.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse
import com.belvavex.clp_revamp.modules.home.models.PromptListModel

class PromptSectionMapper(private val host: ActionHost) :
    (GetPromptInfoResponse) -> List<SectionComponent> {
    override fun invoke(p1: GetPromptInfoResponse): List<SectionComponent> {
        val items = mutableListOf<SectionComponent>()
        val filteredList = p1.data.takeIf { it.isNotEmpty() }?.filter {it: PromptListModel ->
            it.promptCode != "ConsolidationCongratulationPrompt" && it.canTrigger == true
        }
        if (filteredList?.isNotEmpty() == true) {
            items.add(SectionComponent.HomePromptBody(filteredList, host.router))
        }
        val fliterList = p1.data.takeIf { it.isNotEmpty() }?.filter {it: PromptListModel ->
            (it.promptCode == "ConsolidationCongratulationPrompt" || it.promptCode == "ConsolidationCongratulationPromptEV") && it.canTrigger == true
        }?.toMutableList()
        // If no consolidation prompt matches, the relay gets an empty PromptListModel only when
        // the response had no prompts at all, and nothing otherwise.
        if (!fliterList.isNullOrEmpty()){
            host.subjects.promptRelay.accept(fliterList.first())

        }else{
            if(p1.data.isEmpty()){
                host.subjects.promptRelay.accept(PromptListModel())
            }
        }
        return items.toList()
    }

}
