/*
 * Turns a date-check response into a status string on the turn-off router's output: "true" when
 * data is true, "false" otherwise.
 */
package app.moveout

import com.belvavex.clp_revamp.modules.movein.models.MoveInCheckDateResponse

internal class ReportDateResultAction(val owner: TurnOffDateRouter) : (MoveInCheckDateResponse) -> Unit {
    override fun invoke(value: MoveInCheckDateResponse) {

        if(value.data){
            owner.output.checkDateStatus.accept("true")
        } else {
            owner.output.checkDateStatus.accept("false")
        }

    }
}
