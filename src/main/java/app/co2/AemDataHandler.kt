package app.co2

import com.belvavex.clp_revamp.modules.rec.models.RECAemModel

class AemDataHandler(private val viewModel: HallOfFameViewModel) : (RECAemModel) -> Unit {

    override operator fun invoke(it: RECAemModel) {
        // A missing result gives an empty list.
        viewModel.output.aemData.accept(it.data.result?.items ?: emptyList<Any>())
    }
}
