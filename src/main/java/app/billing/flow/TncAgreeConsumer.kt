/*
 * Mirrors the terms checkbox into downloadEnable, so the download follows the tick.
 */
package app.billing.flow

class TncAgreeConsumer(private val owner: TncDownloadViewModel) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        owner.output.downloadEnable.accept(agreed)
    }
}
