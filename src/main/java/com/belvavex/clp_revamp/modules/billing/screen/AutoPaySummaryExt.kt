package com.belvavex.clp_revamp.modules.billing.screen

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel

/** The autopay request the form filled in, shown on AutoPaySummaryScreen. */
val UserInfoService2.requestModel: AutoPayRequestModel get() = autoPayRequest
