package app.billing.flow

import api.ApiService
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import io.reactivex.Observable

/** The account details of every CA of the list (one byCa request each), in list order. */
internal fun ApiService.fetchCaDetails(caList: List<BillingAccountModel>) =
    Observable.fromIterable(caList).concatMap { getAccountDetailsByCa(it.ca ?: "") }.toList().toObservable()
