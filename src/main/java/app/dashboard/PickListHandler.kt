package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.ClpFITPickListModel

/** Relays pick list. */
class PickListHandler(
    private val owner: RenewableViewModel
) : Function1<ClpFITPickListModel, Unit> {
    /**
     * The data is relayed without checking any response code.
     */
    override fun invoke(pickListData: ClpFITPickListModel) {
        // Send the data to the output.
        owner.output.pickList.accept(pickListData.data)
    }
}
