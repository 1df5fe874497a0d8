/*
 * Holds a third-party login screen's state in Rx relays: the auth list lives in a BehaviorRelay,
 * so each new subscriber gets the latest list, while two PublishRelays of Unit carry one-off
 * events to current subscribers only. mapToThirdPartyAuths turns identity records into
 * linked-provider entries, and publishThirdPartyAuthList re-emits whatever list the relay holds.
 * The input streams stay empty observables until a caller replaces them.
 */
package app.profile

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.IdentitiesModel
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class ThirdPartyAuthViewModel(val router: MainRouter, val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {
    var profile: ProfileDataModel? = null
    val clpService get() = apiServiceV2
    val apiService get() = apiServiceV2

    val output: ThirdPartyAuthOutput

    init {
        // Starting with an empty list means subscribers get a value before any data is loaded.
        val thirdPartyAuthList = BehaviorRelay.createDefault(arrayListOf<ThirdPartyAuthModel>())
        val accountCannotBeUnlinked= PublishRelay.create<Unit>()
        val accountAlreadyLinked= PublishRelay.create<Unit>()

        output = ThirdPartyAuthOutput(
                thirdPartyAuthList, accountCannotBeUnlinked, accountAlreadyLinked)
    }

    companion object {
        // The screen's name for its input streams.
        fun Input() = ThirdPartyAuthInput()

        fun mapToThirdPartyAuths(viewModel: ThirdPartyAuthViewModel, identities: List<IdentitiesModel>?): ArrayList<ThirdPartyAuthModel> {
            val thirdPartyAuths = arrayListOf<ThirdPartyAuthModel>()
            // A null or empty list yields one unlinked iamSmart entry; otherwise each wechat,
            // facebook, apple or iamSmart identity adds a linked entry in input order, duplicates
            // repeat, and other providers add nothing, so only-unknown providers return an empty
            // list.
            val identitiesExist = identities?.takeIf { identities.isNotEmpty() }
            identitiesExist?.map { identity ->
                when(identity.provider){
                    "wechat" -> {
                        thirdPartyAuths += ThirdPartyAuthModel("wechat", true)
                    }
                    "facebook" -> {
                        thirdPartyAuths += ThirdPartyAuthModel("facebook", true)
                    }
                    "apple" -> {
                        thirdPartyAuths += ThirdPartyAuthModel("apple", true)
                    }
                    "iamSmart" -> {
                        thirdPartyAuths += ThirdPartyAuthModel("iamSmart", true)
                    }
                }
            } ?: run {
                thirdPartyAuths += ThirdPartyAuthModel("iamSmart", false)
            }

            return thirdPartyAuths
        }
    }

    fun publishThirdPartyAuthList() {
        // Re-emits the same list instance the relay already holds to its subscribers.
        output.thirdPartyAuthList.accept(output.thirdPartyAuthList.value ?: arrayListOf())
    }

    data class ThirdPartyAuthInput(
            var triggerApi: Observable<Unit> = Observable.empty(),
            var actionClickBackBtn: Observable<Unit> = Observable.empty()
    )

    data class ThirdPartyAuthOutput(
            val thirdPartyAuthList: BehaviorRelay<ArrayList<ThirdPartyAuthModel>>,
            val accountCannotBeUnlinked: PublishRelay<Unit>,
            val accountAlreadyLinked: PublishRelay<Unit>
    )
}
