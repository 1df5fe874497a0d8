/*
 * Holds the API service and an Output of two relays, one for error messages and one for success
 * feedback. The relays are created once in init, so subscribers can attach as soon as the view
 * model exists.
 */
package app.cytador

import app.analytics.UiHelpers
import api.ApiService
import app.navigation.MainRouter as Router
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay as ActivityIndicator
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

class EeusProductsViewModel constructor(
  router: Router,
  clpServiceV2: ApiService,
  activityIndicator: ActivityIndicator
) : ViewModelDispatcher() {
  @JvmField
  val clpService: ApiService = clpServiceV2

  val output: Output

  init {
    output = Output(UiHelpers.newStringRelay("create(...)"), UiHelpers.newStringRelay("create(...)"))
  }

  data class Output(val showErrorHandler: PublishRelay<String>, val showFeedbackSuccess: PublishRelay<String>)
}
