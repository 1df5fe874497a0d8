/*
 * Sends a secondary account association request built from a pair of account number and display
 * name. It tracks the action first, then logs to CRM for each response. Results come back as
 * notifications, so a failed call reaches the subscriber as a value and does not end the outer
 * stream.
 */
package app.profile

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Notification
import io.reactivex.Observable
import app.rx.RxUtils

internal class AssociatedAccountSubmitter(
    private val associationController: AccountManageViewModel,
) : Function1<Pair<*, *>, Observable<out Notification<*>>> {
    public override fun invoke(p1: Pair<*, *>): Observable<out Notification<*>> {
        Trackers.trackEvent(
            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ProfileAddAssociateAcc),
            ClpTaggingUtils.getParameters()
        )
        // Both pair elements are cast to String, so a pair holding other types throws
        // ClassCastException here, before any request is made.
        val body = Bodys.AssociatedAccountSubmit(
            "",
            p1.first as String,
            p1.second as String,
        )
        // Because the logger is attached with doOnNext, CRM logging runs once for each response
        // emitted by the submission call.
        val callback = LambdaConsumer(
            AssociationCrmLogger(associationController, p1, masterCaNumber = ""),
            4,
        )
        // materialize wraps each response and any error in a Notification, so an API error is
        // delivered as an error notification followed by completion.
        return RxUtils.applySchedulers(
            associationController.apiService.submitSecondaryAssociation(body)
        )
            .doOnNext(callback)
            .materialize()
    }
}
