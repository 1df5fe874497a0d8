package app.billing.flow

import billing.callbacks.ApiResponseAction
import app.movein.callbacks.ScreenActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * One Consumer serves many handler types. The tag chooses the cast, so a tag paired with a
 * different target type throws ClassCastException on each accept.
 */
internal class LambdaConsumer(
    private val target: Lambda<*>,
    private val tag: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Any tag outside 0 to 28, including negatives, falls to the final branch. Tags 15 and 16
        // both go to Logger2.
        when (tag) {
            0 -> (target as MobileNumberLoginHandler).invoke(t)
            1 -> (target as ContainerTask).invoke(t)
            2 -> (target as ActionHost).invoke(t)
            3 -> (target as FileHandler).invoke(t)
            4 -> (target as ApiResponseAction).invoke(t)
            5 -> (target as BiometricErrorHandler).invoke(t)
            6 -> (target as ErrorCallback).invoke(t)
            7 -> (target as PositiveButtonAction).invoke(t)
            8 -> (target as EmailAddressLoginHandler).invoke(t)
            9 -> (target as MoveInViewModel).invoke(t)
            10 -> (target as WeChatTriggerHandler).invoke(t)
            11 -> (target as IAmSmartTriggerHandler).invoke(t)
            12 -> (target as EeusViewDetailMapper).invoke(t)
            13 -> (target as SocialLoginSubscriber).invoke(t)
            // This case only checks the types. A non-Unit value or another target type throws.
            14 -> {
                // the handler does nothing with the Unit value, so it is not invoked
                target as ResultHandler
                t as Unit
            }
            15 -> (target as Logger2).invoke(t)
            16 -> (target as Logger2).invoke(t)
            17 -> (target as AuthErrorHandler).invoke(t)
            18 -> (target as ProfileSubmitHandler).invoke(t)
            19 -> (target as LoginInteractor).invoke(t)
            20 -> (target as ScreenActionLambda).invoke(t)
            21 -> (target as BillingPresenter).invoke(t)
            22 -> (target as HandlerLambda22).invoke(t)
            23 -> (target as EventHandler).invoke(t)
            24 -> (target as ConsumptionPresenter).invoke(t)
            25 -> (target as BillDetailForwarder).invoke(t)
            26 -> (target as EeusLandingBinding).invoke(t)
            27 -> (target as ErrorHandler3).invoke(t)
            28 -> (target as HistoryErrorLogger).invoke(t)
            else -> (target as VerifyIdentityHandler).invoke(t)
        }
    }
}
