/*
 * Resolves the points status from the status response. Without an ID it derives linked-before or
 * unlinked from the stored deadline; with an ID it fetches the balance and reports linked. The
 * status is written into the shared reference cell before it is emitted, and the linked case also
 * stores it on userInfoService.
 */
package melvenor

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatusApiModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import app.rx.RxUtils
import java.util.Date

internal class VelvivelStatusLoader(private val statusRef: Ref.ObjectRef<VelvivelPointStatus?>, private val interactor: MelveNorInteractor) : Function1<VelvivelPointStatusApiModel, Observable<out VelvivelPointStatus>> {
    override fun invoke(it: VelvivelPointStatusApiModel): Observable<out VelvivelPointStatus> {
        val status = it
        val statusRef = statusRef
        val interactor = interactor

        return if (it.velvivelId.isEmpty()) {
            // no velvivel id: linked before when the deadline is empty or has passed, otherwise unlinked
            val deadline = interactor.userInfoService.velvivelDeadline.orEmpty()
            var deadlineFlag = deadline.isEmpty()
            // That literal deadline value is not parsed, so the flag stays false and the result is
            // Unlinked; any other non-empty deadline is parsed as yyyyMMddHHmmss and compared with
            // the current time.
            if (deadline.isNotEmpty() && deadline != "99991231000000") {
                deadlineFlag = Date().time > DateUtils.stringToDate(deadline, "yyyyMMddHHmmss").time
            }
            val velvivelModel: VelvivelPointStatus = if (deadlineFlag) VelvivelPointStatus.LinkedBefore() else VelvivelPointStatus.Unlinked()

            statusRef.element = velvivelModel // velvivelPointModel
            Observable.just<VelvivelPointStatus>(velvivelModel)
        } else {
            // with velvivel id get velvivel balance
            RxUtils.applySchedulers(interactor.clpService.getVelvivelBalance(Bodys.VelvivelPointDetail(status.velvivelId)))
                    .doOnNext {
                        // An empty balance maps to 0; a non-numeric one makes toInt throw, which
                        // ends the stream with an error.
                        if (it.customer.pointsBalance.isEmpty()) {
                            statusRef.element = VelvivelPointStatus.Linked(0, it.customer.velvivelEmail)
                        } else {
                            statusRef.element = VelvivelPointStatus.Linked(it.customer.pointsBalance.toInt(), it.customer.velvivelEmail)
                        }
                        interactor.userInfoService.velvivelPointStatus = statusRef.element as VelvivelPointStatus
                    }
                    .flatMap {
                        // Reads back the value doOnNext has just stored, so doOnNext must stay
                        // ahead of this step.
                        Observable.just<VelvivelPointStatus>(statusRef.element ?: throw UninitializedPropertyAccessException("lateinit property velvivelPointModel has not been initialized"))
                    }
        }
    }

}
