/*
 * Turns a failure into a one-item Boolean stream for onErrorResumeNext. It gives true when the
 * error is a CLP error array matching checkPasswordNotExistCodes, and false for any other
 * throwable.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.ClpErrorUtils
import com.belvavex.clp_revamp.modules.common.errors.isClpErrorArray
import io.reactivex.Observable

class CheckPasswordErrorLambda : (Throwable) -> Observable<Boolean> {
    override fun invoke(error: Throwable): Observable<Boolean> {
        return when {
            error.isClpErrorArray(ClpErrorUtils.checkPasswordNotExistCodes) -> Observable.just(true)
            else -> Observable.just(false)
        }
    }

    /**
     * A single shared instance, exposed as a static field for Java callers; the class holds no
     * state.
     */
    companion object {
        @JvmField
        val instance = CheckPasswordErrorLambda()
    }
}
