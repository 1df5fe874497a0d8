package profile

import app.profile.ThirdPartyAuthViewModel
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.BindIAmSmartResponse
import io.reactivex.Notification

/**
 * The end of an iAM Smart bind (ThirdPartyAuthenticationScreen's deep-link return): a bind refused because the
 * identity is linked to another account shows that notice (the view model's accountAlreadyLinked).
 */
class SignInCompletionHandler(private val viewModel: ThirdPartyAuthViewModel) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val notification = value as? Notification<*> ?: return
        val response = notification.value as? BindIAmSmartResponse
        if (response != null) {
            if (response.code.toString() == ErrorCode.ACCOUNT_IS_ALREADY_LINKED.code) viewModel.output.accountAlreadyLinked.accept(Unit)
            return
        }
        notification.error?.getErrorCode { code, _ ->
            if (code == ErrorCode.ACCOUNT_IS_ALREADY_LINKED.code) viewModel.output.accountAlreadyLinked.accept(Unit)
        }
    }
}
