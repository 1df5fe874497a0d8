/*
 * Pushes exactly one prompt list per response. When there is data, it keeps only prompts whose
 * canTrigger is true, so null and false are dropped. When the data is empty, it pushes an empty
 * list.
 */
package app.action

import com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse
import com.belvavex.clp_revamp.modules.home.models.PromptListModel

class PromptFilter(
    private val presenter: MyServicesViewModel
) : (GetPromptInfoResponse) -> Unit {

    override fun invoke(response: GetPromptInfoResponse) {
        if (response.data.isNotEmpty()) {
            presenter.output.prompts.accept(
                response.data.filter { it.canTrigger == true }.toMutableList()
            )
        } else {
            presenter.output.prompts.accept(mutableListOf<PromptListModel>())
        }
    }
}
