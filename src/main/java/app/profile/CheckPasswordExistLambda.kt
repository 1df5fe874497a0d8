/*
 * Calls resendEmailVerification with a CheckPasswordExist body, mapping success to true and errors
 * to the Boolean from CheckPasswordErrorLambda. It wraps that flag with the input triple in
 * AuthScreenAction.Next, then materializes, so callers receive Notification items instead of a
 * terminating error.
 */
package app.profile

import app.utils.applyDefaults
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckPasswordExist
import io.reactivex.Notification
import io.reactivex.Observable

class CheckPasswordExistLambda(private val viewModel: SettingsViewModel) : (Triple<String, String, String>) -> Observable<Notification<Any>> {
    override fun invoke(inputModel: Triple<String, String, String>): Observable<Notification<Any>> {
        return viewModel.apiService.resendEmailVerification(CheckPasswordExist(""))
                .applyDefaults()
                .map { true }
                .onErrorResumeNext(CheckPasswordErrorLambda.instance)
                .map<Any> { exists -> AuthScreenAction.Next(inputModel, exists) }
                .materialize()
    }

}
