package movein.flow

import app.rx.ioThread

class PrimaryBpFetcher(
    private val owner: MoveInPreferencesViewModel,
) : Function1<Int, Any> {

    override fun invoke(call: Int): Any {
        val clpService = owner.clpService

        val profile = owner.userInfoService.profileData

        val primaryBp =
            profile?.customFields?.primaryBp.orEmpty()

        // A missing profile sends an empty BP; materialize delivers failures as notifications
        // instead of ending the stream.
        return clpService.getBpNumberConsent(primaryBp)
            .ioThread()
            .materialize()
    }
}
