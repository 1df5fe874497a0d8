/*
 * Handles three kinds of results for the letter screen, chosen by kind. Kind 0 takes one letter
 * item and, when the screen's CA number and all five item fields are present, runs an Rx chain
 * that wraps LetterFileRequest in loading updates and passes the result to LetterFileResultHandler
 * and LetterFileSubscriber. Kind 1 takes the loaded letter list and fills the adapter, the two
 * filter spinners and the screen's letters, or shows the empty layout. Any other kind passes a
 * non-null response body to the screen's sideEffect.
 */
package app.ui.listeners

import android.view.View
import app.fitletter.LetterFileRequest
import app.fitletter.LetterFileResultHandler
import app.fitletter.LetterFileSubscriber
import okhttp3.ResponseBody as ResponseBodyWrapper
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData
import com.belvavex.clp_revamp.modules.fit.screens.FitLetterScreen
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FitLetterHandler(
    private val screen: FitLetterScreen,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(
        it: Any?,
    ) {
        when (kind) {
            0 -> {
                val items = (it as FitLetterItemLettersData)
                with(screen) {
                    // If any of these six values is null, return@with leaves the block and no
                    // request is sent; this branch shows nothing to the user in that case.
                    val cano = caNumber ?: return@with
                    val application = items.applicationNumber ?: return@with
                    val filename = items.fileName ?: return@with
                    val folderpath = items.folderPath ?: return@with
                    val site = items.site ?: return@with

                    val model = viewModel
                    // addTo puts the subscription in the screen's disposeBag, so clearing that bag
                    // also disposes the request.
                    val bag = disposeBag
                    val loading = model.loading
                    // loading is switched on before the request and off once it answers
                    Observable.just(Unit)
                        .doOnNext(ActionConsumer(loading, 0))
                        .flatMap(LetterFileRequest(cano, application, filename, folderpath, site, model))
                        .doOnNext(ActionConsumer(loading, 1))
                        .doOnNext(LetterFileResultHandler(model))
                        .applySchedulers()
                        .subscribe(LetterFileSubscriber(model))
                        .addTo(bag)
                }
            }
            1 -> {
                val list = (it as List<FitLetterItemLettersData>)
                with(screen) {
                    if (list.isNotEmpty()) {
                        // If the adapter is null, the list is still shown and stored, but the rows
                        // are not refreshed.
                        letterAdapter?.let { adapter ->
                            adapter.data = list
                            adapter.notifyDataSetChanged()
                        }
                        binding.emptyLayout.visibility = View.GONE
                        binding.letterList.visibility = View.VISIBLE
                        // fill both filter spinners with the distinct values seen so far
                        for (item in list) {
                            // applicationNumbers and locations are never cleared in this method,
                            // so values build up across calls. distinct() keeps repeats out of the
                            // spinner: numbers A, B, A give the items A, B.
                            item.applicationNumber?.let { number ->
                                applicationNumbers.add(number)
                                binding.firstSpinner.setItems(applicationNumbers.distinct())
                                binding.firstSpinner.setOnSpinnerItemSelectedListener(FitLetterSpinnerChangeHandler(screen, 0))
                            }
                            item.location?.let { location ->
                                locations.add(location)
                                binding.secondSpinner.setItems(locations.distinct())
                                binding.secondSpinner.setOnSpinnerItemSelectedListener(FitLetterSpinnerChangeHandler(screen, 1))
                            }
                        }
                        // letters also grows on each call, because this method adds to it and
                        // never clears it.
                        letters.addAll(list)
                    } else {
                        // An empty list only switches the visible layout. The adapter, spinners
                        // and letters keep what they held before.
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.letterList.visibility = View.GONE
                    }
                }
            }
            else -> {
                (it as (ResponseBodyWrapper?))?.let { body ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The coroutine runs on Dispatchers.Main, so sideEffect is called on the
                        // Android main thread. A null body skips this step.
                        screen.sideEffect(body)
                    }
                }
            }
        }
    }
}
