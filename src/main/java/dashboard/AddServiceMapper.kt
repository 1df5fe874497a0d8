/*
 * Maps a Unit emission to an observable of the outstanding-balance request made through the view
 * model's clpServiceV2; CaptchaResultHandler uses it as a flatMap function.
 */
package dashboard

import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import app.rx.RxUtils
import app.action.BillBreakdownViewModel

class AddServiceMapper(
    private val viewModel: BillBreakdownViewModel,
    private val tag: String,
    private val accountRef: Ref.ObjectRef<String>,
    private val emailRef: Ref.ObjectRef<String>,
    private val flagRef: Ref.BooleanRef,
    private val locale: String
) : Function1<Unit, ObservableSource<*>> {
    /**
     * Each Ref's element is read when invoke runs, not at construction, so the account, email and
     * flag sent are the latest values.
     */
    override fun invoke(p1: Unit): ObservableSource<*> {
        return RxUtils.toObservable(
            viewModel.clpServiceV2.getOutstandingBalanceInfo(
                tag,
                accountRef.element,
                emailRef.element,
                flagRef.element,
                locale,
                true
            )
        )
    }
}
