package app.co2

import com.belvavex.clp_revamp.modules.rec.models.RECAemModel

class AemDataHandler(private val viewModel: HallOfFameViewModel) : (RECAemModel) -> Unit {

    override operator fun invoke(it: RECAemModel) {
        // A missing result gives null items, and that null is emitted as it stands.
        viewModel.output.aemData.accept(it.data.result?.items)
    }
}
