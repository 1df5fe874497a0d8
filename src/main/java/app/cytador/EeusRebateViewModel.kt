/*
 * Sends taps from both back buttons to one Boolean relay that observers use to leave the screen.
 * bind subscribes each input stream, and adds each subscription to the caller's bag, so disposing
 * that bag ends both.
 */
package app.cytador

import app.analytics.UiHelpers
import app.relay.ValueRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.addTo
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class EeusRebateViewModel : ViewModelDispatcher() {


  val output = Output(
      triggerBack = UiHelpers.newStringRelay("create(...)")
  )

  /**
   * Input streams that are left at their default are empty, so they never emit and never trigger
   * back.
   */
  fun bind(input: Input, disposeBag: CompositeDisposable) {

    input.clickBackBtn.subscribe(BackBarClickLambda(this)).addTo(disposeBag)
    input.clickBackBarBtn.subscribe(
        BackClickLambda(this)
    ).addTo(disposeBag)
  }

  data class Input(
    var clickBackBarBtn: Observable<Unit> = Observable.empty(),
    var clickBackBtn: Observable<Unit> = Observable.empty()
  )

  data class Output(
    val triggerBack: PublishRelay<Boolean>
  ) {
    /**
     * Returns the same relay as triggerBack, so both names see the same emissions.
     */
    val popToEeusInfoScreen get() = triggerBack
  }

}
