/*
 * Index 0 ignores its input and returns the materialized profile management status request, so
 * failures arrive as Notification items; any other index reads such a Notification and returns
 * Unit.
 */
package app.profile

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class LoadOrErrorLambda(private val owner: PersonalInfoViewModel, private val index: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        var res1: Any
        when(index) {
            0 -> {
                var res2 = owner.apiServiceV2
                res1 = res2.checkProfileManagementStatus().applySchedulers().materialize()
            }
            else -> {
                val material = p1 as Notification<*>
                // Only an error notification publishes, passing the code from getErrorCode to
                // output.errorMessage.
                material.error?.let({ err ->
                    getErrorCode(err) { code, _ -> owner.output.errorMessage.accept(code) }
                })
                res1 = Unit
            }
        }
        return res1
    }
}
