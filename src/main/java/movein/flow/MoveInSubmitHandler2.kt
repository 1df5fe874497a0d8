/*
 * Reports a rejected move-in submission: only a response whose code isn't 200, seen on the summary
 * screen, emits an empty string on the flow's submit-error output.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInSubmitResponse
import io.reactivex.Notification

class MoveInSubmitHandler2(
  val screenName: String,
  val flow: MoveInFlowViewModel
) : Function1<Notification<MoveInSubmitResponse>, Unit> {
  override fun invoke(moveInSubmitNotification: Notification<MoveInSubmitResponse>) {
    // Error and completion notifications carry no value, so they emit nothing.
    moveInSubmitNotification?.value?.takeIf { it.code != 200 }
      ?.takeIf { screenName == "MoveInSummaryScreen" }?.let {
        flow.output.submitError.accept("")
      }
  }
}
