/*
 * Runs one of twelve discover-menu handlers, picked by fnIndex on every call. Each branch casts
 * its argument to the type it expects, so an index paired with the wrong stream item makes the
 * cast throw. Error branches pass a notification's error to getErrorCode with a code handler.
 * Indicator branches show or hide the owner's activity indicator. Service branches start a call
 * through applySchedulers, materialized so that errors arrive as notifications.
 */
package app.account.link

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.discover.models.AssociationResponse
import com.belvavex.clp_revamp.modules.home.models.DiscoverMenuResponse
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import io.reactivex.Notification

/**
 * Lambda bodies of [DiscoverMenuViewModel], selected by [fnIndex].
 */
class DiscoverBranchAction(private val owner: DiscoverMenuViewModel, private val fnIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Branches 2, 3, 6 and 7 return an Observable rather than Unit, so those indices suit
        // flatMap; the rest act only as side effects.
        return when (fnIndex) {
            0 -> {
                it as Notification<*>
                it.error?.getErrorCode(ErrorCodeHandler(owner))
                Unit
            }
            1 -> {
                it as AssociationResponse
                owner.activityIndicator.hide()
                Unit
            }
            2 -> {
                it as Int
                owner.clpServiceV2.checkAssociation().applySchedulers().materialize()
            }
            3 -> {
                it as Int
                owner.clpServiceV2.checkProfileManagementStatus().applySchedulers().materialize()
            }
            4 -> {
                // Unlike branches 0, 5 and 9, this one accepts a null notification and skips it,
                // as it skips a notification without an error.
                it as Notification<*>?
                it?.error?.getErrorCode(CodeNumberAction(owner))
                Unit
            }
            5 -> {
                it as Notification<*>
                owner.activityIndicator.hide()
                it.error?.getErrorCode(CodeMessageAction(owner))
                Unit
            }
            6 -> {
                it as Int
                owner.clpServiceV2.getAddServiceCheck().applySchedulers().materialize()
            }
            7 -> {
                it as MyServicesCaResponse
                owner.clpServiceV2.getMyServicesVelvivelBilling(it.data).applySchedulers().materialize()
            }
            8 -> {
                it as Throwable
                owner.activityIndicator.hide()
                Unit
            }
            9 -> {
                it as Notification<*>
                it.error?.getErrorCode(ErrorCodeLambda(owner))
                Unit
            }
            10 -> {
                it as Boolean
                owner.activityIndicator.show()
                Unit
            }
            else -> {
                // Any other index, such as 11, lands here. Availability is stored only on code
                // 200, and menu sections are stored whenever the whole path is non-null, with null
                // sections dropped.
                it as Pair<ServiceAvailableResponse, DiscoverMenuResponse>
                if (it.first.code == 200) owner.userInfoService.serviceAvailable = it.first.data
                it.second.data?.pageModelByPath?.item?.sectionList?.let { sl -> owner.userInfoService.menuSections = sl.filterNotNull() }
                Unit
            }
        }
    }
}

/** The association check of the discover menu: whether the login's accounts can be associated (consolidated). */
private fun api.ApiService.checkAssociation() = checkConsolidable()
