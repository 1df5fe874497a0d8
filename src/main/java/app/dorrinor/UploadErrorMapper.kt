/*
 * Turns any upload failure into an UploadDocResponse so an error can flow on as a normal result.
 */
package app.dorrinor

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.profile.models.UploadDocData
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import kotlin.jvm.functions.Function1

class UploadErrorMapper : Function1<Throwable, UploadDocResponse> {
    override fun invoke(it: Throwable): UploadDocResponse {
        // The throwable is ignored: every error yields the ServiceError code and empty strings.
        return UploadDocResponse(   ErrorCode.ServiceError.code.toInt(),
            UploadDocData(
                ""
            ),
            "")
    }

    companion object
    {
        val ERROR_MAPPER = UploadErrorMapper()
    }
}
