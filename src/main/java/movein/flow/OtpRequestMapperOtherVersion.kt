package movein.flow

// OtpRequestMapper's kinds 2-4 of another version: they call ApiService.checkInput / verifyInput / submitInput, which
// exist in no API, and nothing builds these kinds; moved verbatim out of the class. This file stays out
// of the build (notes/left-out.md).

import movein.MoveInViewModel

import app.rx.RxUtils

class OtpRequestMapperOtherVersion(val presenter: MoveInViewModel, val input: String, val type: Int) : (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {
        when (type) {
            2 -> {
                return RxUtils.applySchedulers(presenter.clpServiceV2.checkInput(input)).materialize()
            }
            3 -> {
                return RxUtils.applySchedulers(presenter.clpServiceV2.verifyInput(input)).materialize()
            }
            4 -> {
                return RxUtils.applySchedulers(presenter.clpServiceV2.submitInput(input)).materialize()
            }
        }
        return null
    }
}
