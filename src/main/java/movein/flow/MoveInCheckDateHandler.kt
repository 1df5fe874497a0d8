package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInCheckDateResponse
import io.reactivex.Notification

class MoveInCheckDateHandler(
    private val owner: MoveInViewModel,
) : Function1<Any?, Unit> {

    /**
     * A null notification, or one carrying no value (an error or completion), leaves the loading
     * flag untouched.
     */
    override fun invoke(res: Any?) {
        (res as Notification<MoveInCheckDateResponse>?)?.let { notification ->

            // Only a response that arrived with a non-200 code resets the flag
            notification.value
                ?.takeIf { response -> response.code != 200 }
                ?: return@let

            owner.output.loading.accept(false)
        }
    }
}
