/*
 * Shows a form where the user types a floor, a flat and a street by hand, then passes a
 * next-button tap on to the move-in view model. newInstance stores a refund type in the arguments,
 * and onCreate reads it back. onCreateView checks that every required child view is present and
 * builds the binding. onViewCreated then labels the header by move flow type, attaches the three
 * text watchers and prefills saved manual input. It also turns next-button taps into a shared
 * FloorRoomStreet stream, which a submit handler consumes. The binding must exist before any
 * watcher runs, because updateNextButtonState reads it.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.movein.callbacks.CantFindAddressHelpLambda
import app.movein.callbacks.CantFindAddressFloorWatcher as FloorTextWatcher
import app.movein.callbacks.CloseDialogAction
import movein.flow.FloorRoomStreet
import app.movein.callbacks.CantFindAddressUnitWatcher as RoomTextWatcher
import app.movein.callbacks.RxResultMapper
import app.movein.callbacks.ScreenActionLambda
import app.movein.callbacks.CantFindAddressStreetWatcher as StreetTextWatcher

import movein.flow.CantFindAddressViewModel
import movein.flow.MoveInAddressSubmitHandler

import app.api.UserInfoService2

import app.token.TokenService

import app.rx.RxUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import app.analytics.UiHelpers
import app.analytics.MovePageEvent
import app.billing.flow.MiscUtils
import app.ui.binding.ImageTextBinding2
import app.movein.ui.CantFindAddressBinding as PageVariantBinding

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType

import io.reactivex.rxkotlin.subscribeBy
import analytics.event.Tracking

class CantFindAddressScreen : BaseScreen() {
    /**
     * Assigned only at the end of onCreateView. Reading it earlier, for example from
     * updateNextButtonState, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PageVariantBinding
    /**
     * Unused: the watchers write floor/unit/street and the *Filled flags below, which updateNextButtonState reads.
     */
    var hasFloorInput: Boolean = false
    var hasRoomInput: Boolean = false
    var hasStreetInput: Boolean = false
    var floorText: String = ""
    var roomText: String = ""
    var streetText: String = ""
    /**
     * Set in onCreate from the "REFUND_TYPE" argument. It stays "" when there are no arguments or
     * the key is absent.
     */
    var refundType: String = ""
    // What the floor, flat and street watchers (Java) write, and whether each is filled.
    @JvmField var floor: String = ""
    @JvmField var unit: String = ""
    @JvmField var street: String = ""
    /**
     * Read by updateNextButtonState to decide whether the next button is enabled.
     */
    @JvmField var floorFilled: Boolean = false
    @JvmField var roomFilled: Boolean = false
    @JvmField var streetFilled: Boolean = false

    // Services are resolved from the dependency container on first use.
    val tokenService: TokenService by lazy {
        // The "as" cast throws ClassCastException if the container returns an object of another
        // type. The same holds for the two lazies below.
        RxUtils.getInjector(this).get(TokenService::class, null) as TokenService
    }
    val userInfoService: UserInfoService2 by lazy {
        RxUtils.getInjector(this).get(UserInfoService2::class, null) as UserInfoService2
    }
    /**
     * Read once in onViewCreated and handed to the submit handler.
     */
    val viewModel: CantFindAddressViewModel by lazy {
        RxUtils.getInjector(this).get(CantFindAddressViewModel::class, null) as CantFindAddressViewModel
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * newInstance may store a null refund type. getString then returns null, which the elvis
     * operator turns into "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            val string = arguments.getString("REFUND_TYPE")
            refundType = string ?: ""
        }
    }

    /**
     * Looks up each required child in a fixed order and stops at the first null. The variable i
     * always holds the id being checked, so the exception names the missing view. Some views are
     * only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(2131558758, container, false)
        var i = 2131362159
        if (ViewBindings.findChildViewById<View>(inflate, 2131362159) != null) {
            i = 2131362596
            val projectNoView = ViewBindings.findChildViewById<ClpProjectNoTextView>(inflate, 2131362596)
            if (projectNoView != null) {
                i = 2131362970
                val floorInput = ViewBindings.findChildViewById<EditText>(inflate, 2131362970)
                if (floorInput != null) {
                    i = 2131362971
                    if (ViewBindings.findChildViewById<TextView>(inflate, 2131362971) != null) {
                        i = 2131363065
                        if (ViewBindings.findChildViewById<Guideline>(inflate, 2131363065) != null) {
                            i = 2131363081
                            val headerView = ViewBindings.findChildViewById<View>(inflate, 2131363081)
                            if (headerView != null) {
                                val header = ImageTextBinding2.bind(headerView)
                                i = 2131363608
                                val needHelpView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(inflate, 2131363608)
                                if (needHelpView != null) {
                                    i = 2131363609
                                    if (ViewBindings.findChildViewById<TextView>(inflate, 2131363609) != null) {
                                        i = 2131363621
                                        val nextBtn = ViewBindings.findChildViewById<Button>(inflate, 2131363621)
                                        if (nextBtn != null) {
                                            i = 2131364096
                                            val roomInput = ViewBindings.findChildViewById<EditText>(inflate, 2131364096)
                                            if (roomInput != null) {
                                                i = 2131364097
                                                if (ViewBindings.findChildViewById<TextView>(inflate, 2131364097) != null) {
                                                    i = 2131364313
                                                    val streetInput = ViewBindings.findChildViewById<CLPTextInput>(inflate, 2131364313)
                                                    if (streetInput != null) {
                                                        i = 2131364464
                                                        if (ViewBindings.findChildViewById<TextView>(inflate, 2131364464) != null) {
                                                            // The layout root must be a LinearLayout; any other
                                                            // root type throws ClassCastException here.
                                                            val surface = inflate as LinearLayout
                                                            val binding = PageVariantBinding(surface, projectNoView, floorInput, header, needHelpView, nextBtn, roomInput, streetInput)
                                                            this.binding = binding
                                                            return surface
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // message.
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onLeftBackBarAction() {
        // Sends the same page code and name that onViewCreated passes to trackPage.
        UiHelpers.postGlideRequest("move_in", "o8rIwT", "move_in_can't_find_your_address")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moveInRequest: MoveInRequestModel = userInfoService.moveInRequest
        // A null or different flow type fails this exact match and falls to the move-in label.
        val isMoveOut = moveInRequest.moveFlowType == "MOVE_FLOW_MOVE_OUT"
        if (isMoveOut) {
            // For example, flow MOVE_FLOW_MOVE_OUT with subtype MOVE_FLOW_TERMINATE_EV gets the
            // first string. A move-out with any other subtype gets the second.
            binding.header.labelText.setText(if (moveInRequest.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV") LanguageStrings.get(2131760234) else LanguageStrings.get(2131758737))
        } else {
            binding.header.labelText.setText(LanguageStrings.get(2131758367))
        }
        // The help link callback keeps a reference to this screen.
        binding.needHelpView.applyDefaultHyperLink(CantFindAddressHelpLambda(this))
        // The project number text is two language strings joined by a line break.
        val projectNoText = MiscUtils.concat3(LanguageStrings.get(2131756065), "\n", LanguageStrings.get(2131756066))
        binding.projectNoView.bind(ClpProjectNoTextViewModel(projectNoText))
        // The watchers are attached before prefilling. The setText calls below therefore also pass
        // through them, as if the user had typed the text.
        binding.floorInput.addTextChangedListener(FloorTextWatcher(this))
        binding.roomInput.addTextChangedListener(RoomTextWatcher(this))
        binding.streetInput.textField.maxEms
        binding.streetInput.textField.addTextChangedListener(StreetTextWatcher(this))
        val miIsManuallyInput = moveInRequest.isManuallyInput
        // isManuallyInput is a nullable Boolean, and null is treated like false.
        if (miIsManuallyInput != null && miIsManuallyInput) {
            binding.floorInput.setText(moveInRequest.miFloor.toString())
            binding.roomInput.setText(moveInRequest.miUnit.toString())
            binding.streetInput.textField.setText(moveInRequest.miStreet.toString())
        }
        val cantFindAddressInput = CantFindAddressViewModel.Input()
        val nextBtn = binding.nextBtn
        val observable = UiHelpers.wrapButton(nextBtn, "nextBtn", nextBtn)
        // Each tap is mapped to a FloorRoomStreet; a different result type throws
        // ClassCastException. share() lets all subscribers use one subscription to the button, so
        // the mapping runs once per tap.
        val nextTap = observable.map { RxResultMapper(ScreenActionLambda(this, 1), 2).apply(it) as FloorRoomStreet }.share()
        cantFindAddressInput.cantFindAddressNextBtnClick = nextTap
        val cantFindAddressViewModel = viewModel
        // The submit handler gets each mapped tap. The subscription goes into disposeBag so it can
        // be disposed with the screen's other subscriptions.
        RxUtils.addTo(cantFindAddressInput.cantFindAddressNextBtnClick.subscribeBy(onNext = MoveInAddressSubmitHandler(cantFindAddressViewModel)), disposeBag)
        // Runs on every view creation, so returning to this screen records the page again.
        Tracking.trackPage(MovePageEvent("o8rIwT", "move_in_can't_find_your_address"))
    }

    override fun rightBarAction(barType: RightBarType) {
        // The close button opens a confirmation dialog instead of leaving at once, and
        // CloseDialogAction holds this screen.
        showClosePageDialog(CloseDialogAction(this))
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    companion object {
        // The next button needs a floor or a room, plus a street.
        @JvmStatic
        fun updateNextButtonState(screen: CantFindAddressScreen) {
            // Example: floor filled, room empty and street filled gives enabled. Floor and room
            // filled with an empty street gives disabled. It reads binding, so it may only run
            // after onCreateView.
            screen.binding.nextBtn.isEnabled = (screen.floorFilled || screen.roomFilled) && screen.streetFilled
        }

        /**
         * Builds the screen with its refund type in the arguments bundle. A null refundType is
         * stored as is and read back as "" in onCreate.
         */
        fun newInstance(refundType: String?): CantFindAddressScreen {
            val screen = CantFindAddressScreen()
            val bundle = Bundle()
            bundle.putString("REFUND_TYPE", refundType)
            screen.arguments = bundle
            return screen
        }
    }
}
