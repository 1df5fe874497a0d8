/*
 * Loads group-bill data for one bill id through the owner's service and picks the request by mode.
 * Modes 0 to 3 each run one call through RxUtils.applySchedulers, materialize it and pass it to
 * RxUtils.wrapMaterialized. Any other mode builds four loaders with modes 1, 0, 3 and 2, zips
 * their streams through GroupBillZip with ZipFunctions, and materializes the combined result.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys.GroupBillInfoReq
import app.billing.flow.GroupBillZip as DelegateDispatcher
import io.reactivex.Observable
import app.rx.RxUtils

class GroupBillInfoLoader(private val billOwner: GroupBillViewModel,
                          private val billId: String,
                          private val mode: Int) : (Any) -> Observable<*> {

    /**
     * Builds the same loader with the first two parameters swapped, and the zip branch uses both
     * orders.
     */
    constructor(billId: String, billOwner: GroupBillViewModel, mode: Int) : this(billOwner, billId, mode)

    // Modes 0..3 load a single request; any other mode zips all four requests together.
    override fun invoke(p: Any): Observable<*> {
        // The argument p is never read, so only mode decides which request runs.
        return when (mode) {
            0 -> {
                RxUtils.wrapMaterialized(
                    RxUtils.applySchedulers(billOwner.clpService.getGroupBillFiles(billId)).materialize()
                )
            }
            1 -> {
                RxUtils.wrapMaterialized(
                    RxUtils.applySchedulers(
                        billOwner.clpService.getGroupBillInfo(
                            GroupBillInfoReq(
                                billId
                            )
                        )
                    ).materialize()
                )
            }
            2 -> {
                RxUtils.wrapMaterialized(
                    RxUtils.applySchedulers(billOwner.clpService.getGroupBillChildDetail(billId)).materialize()
                )
            }
            3 -> {
                RxUtils.wrapMaterialized(
                    RxUtils.applySchedulers(billOwner.clpService.getGroupBillReports(billId)).materialize()
                )
            }
            else -> {
                // Each branch starts from a single item, so flatMap runs its sub-loader exactly
                // once.
                val groupBillInfoObservable = Observable.just(1)
                    .flatMap(GroupBillInfoLoader(billId, billOwner, 1))
                val fileDataSourceObservable = Observable.just(1)
                    .flatMap(GroupBillInfoLoader(billOwner, billId, 0))
                val mgtReportDataSourceObservable = Observable.just(1)
                    .flatMap(GroupBillInfoLoader(billOwner, billId, 3))
                val groupChildAccountDataSourceObservable = Observable.just(1)
                    .flatMap(GroupBillInfoLoader(billOwner, billId, 2))
                // The sources go in as info, files, reports and child accounts, and zip waits for
                // one item from each before it calls the combiner.
                Observable.zip(
                    groupBillInfoObservable,
                    fileDataSourceObservable,
                    mgtReportDataSourceObservable,
                    groupChildAccountDataSourceObservable,
                    DelegateDispatcher(ZipFunctions)
                )
                    .materialize()
            }
        }
    }
}
