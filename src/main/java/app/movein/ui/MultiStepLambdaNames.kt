package app.movein.ui

import api.ApiService
import com.belvavex.clp_revamp.modules.services.api.Bodys

/** MultiStepLambda's else mode: the primary email check of a CA (bound to the account when verified). */
internal fun ApiService.verifyPrimaryEmail(request: Bodys.VerifyPrimaryEmailReq) = verifyAndBindPrimaryEmail(request)
