/*
 * Handles the ID-validation reply during registration. On code 200 with a non-null data body, it
 * hides the invalid-info tip and routes to the customer-info step, passing the returned email
 * together with the first name, last name and password captured at construction. Any other code,
 * or a null body, leaves state and navigation untouched.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterValidateIDResponse

class RegisterIdValidatedHandler(
    private val owner: RegisterAccountViewModel,
    private val firstName: String,
    private val lastName: String,
    private val password: String
) : (RegisterValidateIDResponse) -> Unit {
    override fun invoke(res: RegisterValidateIDResponse) {
        if (res.code == 200) {
            res.data?.let {
                owner.state.invalidInfoErrorTip.accept(RegisterAccountCheckResult.GONE)
                owner.router.navigate(
                    MainRoute.RegisterCustomerInfo(
                        it.email,
                        RegisterAccountModel(
                            firstName,
                            lastName,
                            password
                        )
                    )
                )
            }
        }
    }
}
