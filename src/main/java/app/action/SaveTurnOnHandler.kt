/*
 * Publishes true to the save turn-on result relay when the response code is 200, otherwise false.
 */
package app.action

import com.belvavex.clp_revamp.modules.home.models.SaveTurnOnResponse

class SaveTurnOnHandler(private val owner: HomePresenter) : Function1<SaveTurnOnResponse, Unit> {
    override fun invoke(p1 : SaveTurnOnResponse) {
        owner.subjects.saveTurnOnResultPublish.accept(p1.code == 200)
    }
}
