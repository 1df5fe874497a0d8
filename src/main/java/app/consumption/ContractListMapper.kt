/*
 * Turns a contract list response into the list sent to the owner's contract list relay, or, when
 * the code is not 200, into an empty list plus navigation to the error route.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel
import com.belvavex.clp_revamp.modules.consumption.models.ContractListResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ContractListMapper(private val owner: ConsumptionViewModel) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        val response = res as ContractListResponse
        // This local owner shadows the field and is null unless the code is 200, so the else
        // branch must use this.owner.
        val owner = response.takeIf { it.code == 200 }?.let { owner }
        if (owner != null) {
            // Serial numbers follow position from one, e.g. three models get 1, 2, 3; null data
            // gives an empty list.
            val list: List<ContractListModel> = response.data?.let { dataList ->
                dataList.mapIndexed { idx, model ->
                    model.copy(serialNumber = idx + 1)
                }
            } ?: emptyList()
            owner.output.contractList.accept(list)
        } else {
            // An empty list is still sent, so subscribers get a value on failure too.
            this.owner.output.contractList.accept(emptyList<ContractListModel>())
            val main = MainRoute.Error(
                Throwable(), null, null, null, null,
                ErrorCode.DefaultError.code.toInt()
            )
            this.owner.router.navigateTo(main)
        }
    }
}
