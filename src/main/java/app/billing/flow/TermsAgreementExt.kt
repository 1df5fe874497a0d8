package app.billing.flow

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel

/** The autopay form's result handler for the submit error: TermsAgreementViewModel's (code, message) handler. */
typealias ErrorCodeLambda = CodeResultLambda

/** The account whose autopay is being set up: the autopay request holds its ca and fromSummary. */
val UserInfoService2.selectedAccount: AutoPayRequestModel get() = autoPayRequest
