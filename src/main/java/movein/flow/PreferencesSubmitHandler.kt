/*
 * Handles submitting move-in preferences: for an update it writes bill language, saved app
 * language, marketing opt-out and contact details into the stored move-in request. It then either
 * emits the user's bank info and stops, or navigates according to the move flow type and the
 * isFromSummary flag.
 */
package movein.flow

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.MainRoute

@Suppress("LocalVariableName")
class PreferencesSubmitHandler(
    private val owner: MoveInPreferencesViewModel,
) : Function1<PreferencesSubmitModel, Unit> {

    override fun invoke(model: PreferencesSubmitModel) {
        val userInfo = owner.userInfoService
        val req = userInfo.moveInRequest

        val isUpdate = model.isUpdateRequest

        // Nothing happens at all when the model is not an update request.
        if (isUpdate) {

            val eng = LanguageStrings.getString(R.string.english)

            // The bill language is compared with the localized English label, and any other value,
            // including an empty one, becomes "zh".
            val isEng = model.billLanguage == eng

            req.billLanguage = if (isEng) "en" else "zh"

            req.language = owner.languageManager.getSavedLanguage()

            // The flag is inverted: agreeing stores "N" for not-want-receive, and declining stores
            // "Y".
            req.notWantReceive = if (model.agreeStatus) "N" else "Y"

            req.marketingMobile = model.mobile

            req.marketingEmail = model.email

            req.editMoveInDetail = false

            userInfo.moveInRequest = req

            // The first let yields null unless the bank account is non-empty and the flow is home
            // move, so the second let runs only then and returns from invoke before any
            // navigation.
            userInfo.bankInfo
                ?.let { bankInfo ->

                    bankInfo.bankAcct
                        ?.takeIf {
                            it.isNotEmpty() &&
                                req.moveFlowType == "MOVE_FLOW_HOME_MOVE"
                        }
                        ?: return@let null

                    bankInfo
                }
                ?.let { bankInfo ->

                    owner.outputs.bankInfo.accept(bankInfo)
                    return@invoke
                }

            val isAlraVo =
                req.moveFlowType == "MOVE_FLOW_HOME_MOVE"

            // For home move the first branch below always wins, so isFromSummary is cleared
            // without popping.
            val alraVoModel = if (isAlraVo) model else null

            val router = owner.router

            when {

                alraVoModel != null -> {

                    req.isFromSummary = false

                    router.navigateTo(
                        MainRoute.MoveOutMoveInSummary()
                    )
                }

                req.isFromSummary == true -> {

                    req.isFromSummary = false

                    router.navigateTo(
                        MainRoute.Pop()
                    )
                }

                else -> {

                    // A null or empty power type becomes "Normal"; for example, "" opens
                    // MoveInSummary("Normal").
                    val powerType =
                        req
                            .powerType
                            ?.takeIf { it.isNotEmpty() }
                            ?.toString()
                            ?: "Normal"

                    router.navigateTo(
                        MainRoute.MoveInSummary(powerType)
                    )
                }
            }
        }
    }
}
