package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetReferenceIdResponse
import com.belvavex.clp_revamp.modules.billing.models.PPSEnquiryResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

/**
 * Case 0: shows the error code of a failed notification.
 * Case 1: checks that the PPS enquiry returned a DR value.
 * Otherwise: checks that a reference ID was returned.
 * The activity indicator is released when the value is empty.
 */
class ResponseCheckFunction(
    private val viewModel: PpsPaymentViewModel,
	private val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * caseIndex fixes the expected value type; passing another type throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {

            0 -> {
                (value as Notification<Throwable>).error?.also {
					getErrorCode(it, PpsPaymentErrorCodeHandler(viewModel))
                }
                return Unit
            }

            1 -> {
                (value as PPSEnquiryResponse).run {
					// An empty dr gives false, so the indicator is released here.
					if(data.dr.isEmpty()) {
						viewModel.activityIndicator.release()
					}
                    return data.dr.isNotEmpty()
                }
            }

            else -> {
                (value as GetReferenceIdResponse).run {
					// A null or empty referenceId gives false, so the indicator is released here.
					if(data?.referenceId == null || data?.referenceId?.length == 0){
						viewModel.activityIndicator.release()
					}
                    return data?.referenceId != null && data?.referenceId?.length!! > 0
                }
			}
		}
	}
}
