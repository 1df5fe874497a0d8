package movein.flow

// ActionLambda's kind 7 (the consumption page's combined load of another version: ConsumptionFetchLambda,
// HistoryFetchLambda, SavingFetchLambda, app.consumption.FunctionAdapter, ErrorFallbackMapper.HISTORY/SAVING and
// ConsumptionViewModel.loadData/loadDetails exist nowhere); nothing builds this kind. Moved verbatim out of the hub;
// this file stays out of the build (notes/left-out.md).

import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.ErrorFallbackMapper
import app.consumption.SavingViewModel
import app.consumption.ConsumptionFetchLambda
import app.consumption.FunctionAdapter
import app.consumption.HistoryFetchLambda
import app.consumption.SavingFetchLambda
import app.rx.RxUtils
import io.reactivex.Observable

class ActionLambdaOtherVersion(val kind: Int, val label: Any?, val owner: Any?, val data: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            // history and saving fall back through onErrorReturn, so a failure in either still
            // lets the combined stream emit; usage, fetched and details have no fallback here.
            7 -> {
                val viewModel = owner as ConsumptionViewModel
                val historyViewModel = label as ConsumptionHistoryViewModel
                val savingViewModel = data as SavingViewModel
                val usage = viewModel.loadData(false)
                val fetched = Observable.just(1)
                    .flatMap(FunctionAdapter(ConsumptionFetchLambda(viewModel), 11))
                val details = viewModel.loadDetails()
                val history = RxUtils.wrapStream(
                    Observable.just(Unit)
                        .flatMap(FunctionAdapter(HistoryFetchLambda(historyViewModel), 1)),
                ).onErrorReturn(FunctionAdapter(ErrorFallbackMapper.HISTORY, 2))
                val saving = RxUtils.wrapStream(
                    Observable.just(Unit)
                        .flatMap(FunctionAdapter(SavingFetchLambda(savingViewModel), 19)),
                ).onErrorReturn(FunctionAdapter(ErrorFallbackMapper.SAVING, 20))
                RxUtils.combine(usage, fetched, details, history, saving)
            }

            else -> Unit
        }
    }
}
