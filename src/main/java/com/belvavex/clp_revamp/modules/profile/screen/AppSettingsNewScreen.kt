/*
 * Shows an app settings list: it inflates a layout holding a toolbar, a title and a recycler list,
 * fills the list from the settings view model's sections, and feeds each option row's switch or
 * click back into that same view model. onCreateView must run first, because it sets the binding
 * that onViewCreated and onBindViewHolder read. onViewCreated builds the adapter and makes this
 * screen its listener, so the adapter calls back into onCreateViewHolder and onBindViewHolder. It
 * then binds a screen-level input for init and back. Each bound row binds its own input, whose
 * subscriptions live in that row holder's disposables.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import analytics.event.PageViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import app.ui.binding.ToolbarBinding
import app.ui.binding.RelativeListTextBinding
import app.dialog.BiometricAuthenticator
import io.reactivex.android.schedulers.AndroidSchedulers
import app.keychain.KeychainModule
import app.common.language.LanguageManager
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.login.flow.LoginByIdViewModel
import app.profile.binding.radioCellView
import app.profile.forms.Language
import androidx.lifecycle.Lifecycle
import org.koin.android.ext.android.inject
import app.profile.SettingsViewModel
import app.profile.output
import app.profile.biometricCancel
import app.profile.enlargeFontModeChangeInput
import app.rx.RxUtils
import rxview.ClickObservable
import rxwidget.CheckBoxObservable
import analytics.event.Tracking

class AppSettingsNewScreen : BaseScreen(), GenericRecyclerViewAction<Cell> {
    lateinit var binding: RelativeListTextBinding
    lateinit var alertView: IOSStyleAlertView
    /**
     * Injected lazily by Koin; the screen-level input and every row's input are bound to this one
     * view model.
     */
    val viewModel by inject<SettingsViewModel>()
    /**
     * Asked on each pressed switch change whether biometrics are available, and asked to
     * authenticate when the switch is turned off.
     */
    val biometricAuthenticator by inject<BiometricAuthenticator>()
    val loginByIdViewModel by inject<LoginByIdViewModel>()
    val serviceLocator by inject<KeychainModule>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the container attaches the view itself.
        val root = inflater.inflate(2131558730, container, false)
        // Id of the first required child that is looked up; reported if it is missing
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(root, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            // missingId moves ahead before each lookup, so the thrown error names the first child
            // that is absent.
            missingId = 2131363081
            val titleView = ViewBindings.findChildViewById<TextView>(root, 2131363081)
            if (titleView != null) {
                missingId = 2131363962
                val listView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363962)
                if (listView != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException.
                    val layout = root as RelativeLayout
                    binding = RelativeListTextBinding(layout, toolbar, titleView, listView, 0)
                    return layout
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        // The view type goes straight to SectionComponent, which builds the holder.
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, item: Cell) {
        // Any Cell that is not a SectionComponent throws ClassCastException here.
        val section = item as SectionComponent
        // Rows whose root is not an OptionItemView are left as they are and bind no view model
        // input.
        if (holder.rootView !is OptionItemView) return
        holder.applyMargins(0, 0, 0, 0)
        val view = holder.rootView as OptionItemView
        view.bindSection(section)
        //  Set up view model binding
        val viewModelInput = SettingsViewModel.SettingsInput()
        val disposables = holder.disposables
        // Only these option items (by ordinal) feed extra inputs into the view model
        when (view.optionItem.ordinal) {
            Language.FingerprintId.ordinal -> {
                val radioCellView = view.binding.radioCellView
                // A change passes only while the switch is pressed (tapped), so isChecked writes made
                // in code below are not meant to re-enter this stream. share() lets the branches
                // below split one switch stream.
                val shared = CheckBoxObservable(radioCellView)
                    .filter { isAdded && radioCellView.isPressed }
                    .share()
                // Without biometrics the list is redrawn, so the switch shows its bound state
                // again. This subscription lives in the holder's disposables.
                RxUtils.disposedBy(
                    shared.filter { !biometricAuthenticator.isBiometricAvailable(requireContext()) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { binding.listView.adapter?.notifyDataSetChanged() },
                    disposables
                )
                // When biometrics are available, each pressed change is turned into this row's
                // option item for routing. An unchecked change also flows into the confirmation
                // chain below.
                val routeActions = shared.filter {
                    biometricAuthenticator.isBiometricAvailable(requireContext())
                }.map { (holder.rootView as OptionItemView).optionItem }
                // Each uncheck starts an authentication prompt through flatMap. share() lets both
                // filters below read one prompt's result; without it, each subscriber would start
                // its own prompt.
                val confirmationEvents = shared.filter { checked: Boolean -> !checked }
                    .flatMap { biometricAuthenticator.authenticate(requireActivity()) }
                    .share()
                // Only confirmed results, true, reach the view model as a biometric cancel.
                viewModelInput.biometricCancel = RxUtils.toInput(
                    confirmationEvents.filter { confirmed: Boolean -> confirmed }
                        .doOnNext { })
                viewModelInput.routeActionInSetting = routeActions
                //  Put the switch back on when turning it off was not confirmed
                RxUtils.disposedBy(
                    confirmationEvents.filter { confirmed: Boolean -> !confirmed }
                        .subscribe { (holder.rootView as OptionItemView).binding.radioCellView.isChecked = true },
                    disposables
                )
                // The view model's biometric state sets the switch on the main thread. These
                // writes are not presses, so the pressed filter above drops them.
                RxUtils.disposedBy(
                    viewModel.output.biometricUpdateOutput
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { enabled: Boolean ->
                            (holder.rootView as OptionItemView).binding.radioCellView.isChecked = enabled
                        },
                    disposables
                )
                // These two subscriptions go into the screen's dispose bag rather than the
                // holder's, so they last until the screen's bag is disposed, and each bind of this
                // row adds another pair.
                RxUtils.disposedBy(viewModel.output.languageSettingInput.subscribe { }, getDisposeBag())
                RxUtils.disposedBy(viewModel.output.v1DsbSettingInput.subscribe { }, getDisposeBag())
            }
            Language.Language.ordinal, Language.ChangePassword.ordinal -> {
                // A click anywhere on the row is mapped to that row's option item for routing.
                viewModelInput.routeActionInSetting = ClickObservable(view)
                    .map { (holder.rootView as OptionItemView).optionItem }
            }
            Language.EnlargeFontMode.ordinal -> {
                // Unlike the fingerprint row, this stream has no pressed filter, so every checked
                // change reaches the view model.
                val enlargeFontRadioCell = CheckBoxObservable(view.binding.radioCellView)
                viewModelInput.enlargeFontModeChangeInput = enlargeFontRadioCell.share()
            }
        }
        // Bind view model
        viewModel.bind(viewModelInput, disposables)
    }

    override fun isShowBarIcon(): Boolean = false

    override fun isShowNavBar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the title and the toolbar text are looked up through LanguageStrings.
        binding.titleView.text = LanguageStrings.getString(R.string.profile_app_setting_title)
        (binding.toolbar.d_3 as TextView).text = LanguageStrings.getString(R.string.global_more_menu_category_setting)
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = MoveInListAdapter()
        binding.listView.adapter = adapter
        // The adapter calls back into this screen's onCreateViewHolder and onBindViewHolder.
        adapter.listener = this
        // Every sections emission is pushed to the adapter; the subscription is held in the
        // screen's dispose bag.
        getDisposeBag().add(
            RxUtils.bindTo(viewModel.output.sections, adapter.updateConsumer))
        // A page view is tracked each time the view is created.
        Tracking.trackPage(PageViewEvent("4a7oPb", "profile_management_app_settings", "profile_management"))

        viewModel.bind(SettingsViewModel.SettingsInput().apply {
            // take(1) means only the first ON_RESUME yields settingsInit; later resumes do not run
            // init again.
            appSettingInit = RxUtils.toInput(screenLifeCycle.events.filter { resume -> resume == Lifecycle.Event.ON_RESUME }.take(1))
                .map { settingsInit() }
                // Listens from here on (the view model subscribes on an io thread, which may come
                // after the resume) and hands the init on when the view model subscribes.
                .replay(1).autoConnect(0)
            // Taps on the toolbar container c become the back action; the cast fails if c is not a
            // ConstraintLayout.
            backAction = RxUtils.toInput(ClickObservable(binding.toolbar.c as ConstraintLayout))
        }, disposeBag)
    }

    companion object {
        /**
         * Creates the screen with an empty arguments bundle.
         */
        fun newInstance(): AppSettingsNewScreen {
            val screen = AppSettingsNewScreen()
            screen.arguments = Bundle()
            return screen
        }
    }
}
