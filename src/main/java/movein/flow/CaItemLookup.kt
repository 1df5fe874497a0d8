/*
 * Turns a contract account string into an outstanding-balance request on the IO thread,
 * materialized so failures arrive as notifications instead of ending the stream.
 */
package movein.flow

import app.rx.ioThread

class CaItemLookup(
    private val owner: MoveInPreferencesViewModel,
) : Function1<String, Any> {

    override fun invoke(ca: String): Any {
        val userInfo = owner.userInfoService
        // With no cached item, type and status fall back to empty strings and group to false.
        val item = userInfo.findCasItem(ca)
        return owner.clpService
            .getOutstandingBalanceInfo(
                ca,
                if (item != null) item.type else "",
                item?.status.orEmpty(),
                item?.isGroup ?: false,
                userInfo.profileData?.customFields?.accountType.orEmpty(),
                false
            )
            .ioThread()
            .materialize()
    }
}
