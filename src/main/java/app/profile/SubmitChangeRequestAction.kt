package app.profile

import app.rx.handleApiErrors
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

class SubmitChangeRequestAction(
    private val owner: EbillingViewModel,
    private val caNumber: String,
    private val firstValueRef: Ref.ObjectRef<String?>,
    private val secondValueRef: Ref.ObjectRef<String?>,
    private val flagRef: Ref.BooleanRef,
    private val thirdValue: String
) : (String) -> Observable<*> {
    /**
     * The ref elements are read at each invoke, not at construction, so later changes are sent.
     * The argument is ignored. materialize turns an error into an item instead of terminating.
     */
    override fun invoke(it: String): Observable<*> = owner.apiServiceV2.submitAccountChange(
        caNumber,
        firstValueRef.element,
        secondValueRef.element,
        flagRef.element,
        thirdValue,
        false
    ).handleApiErrors()
        .materialize()
}
