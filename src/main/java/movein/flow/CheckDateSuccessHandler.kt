/*
 * For a non-null code-200 check-date response, pushes its data into the loading relay; null
 * responses and other codes leave loading unchanged.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInCheckDateResponse

class CheckDateSuccessHandler(
    private val owner: MoveInViewModel,
) : Function1<MoveInCheckDateResponse?, Unit> {

    override fun invoke(res: MoveInCheckDateResponse?) {
        if (res != null && res.code == 200){
            res.data.let {
                owner.output.loading.accept(it)
            }
        }
    }
}
