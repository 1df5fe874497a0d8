/*
 * Hosts a vertical RecyclerView whose section cells come from the ConfirmEmailPresenter's
 * components stream, with this screen acting as the adapter's cell listener. onCreateView must run
 * first because it sets the lateinit binding that onViewCreated then reads. On the first resume
 * the screen sends an init signal to the presenter and routes presenter errors to ClpErrorHandler.
 * Each bound AddMobileView row builds its own presenter Input from the row's text field and add
 * button. It also subscribes to the row-level state streams and keeps those subscriptions in the
 * view holder's disposables.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.rx.RxUtils
import app.billing.callbacks.ComponentBindingLambda
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.profile.ConfirmEmailPresenter
import app.profile.listView
import app.profile.observable
import app.profile.transform
import app.profile.bind
import app.profile.callbacks.FunctionPredicate
import app.profile.callbacks.ProfileActionFunction
import app.profile.callbacks.ResumeEventFilter2
import app.profile.callbacks.RxFunctionAdapter
import app.profile.callbacks.ScreenEventConsumer
import app.ui.binding.RelativeListBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.Translator
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import rxclicks.ViewClicksObservable
import rxtext.TextChangesObservable

class EditLandlineScreen : BaseScreen() , GenericRecyclerViewAction<SectionComponent> {

    /**
     * Both dependencies are resolved lazily through Koin, so nothing is looked up until first
     * access.
     */
    private val viewModelLazy: Lazy<ConfirmEmailPresenter> = inject()
    private val errorHandlerLazy: Lazy<ClpErrorHandler> = inject()

    private val viewModel: ConfirmEmailPresenter get() = viewModelLazy.value

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RelativeListBinding

    companion object {
        fun newInstance() = EditLandlineScreen()
    }

    override fun barTitle(): String = Translator.translate(R.string.add_landline)

    override fun leftBarType(): LeftBarType = LeftBarType.Back
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.relative_list, container, false)
        // findChildViewById returns null when the layout lacks listView, and this fails fast with
        // the resource name instead of binding a partial layout.
        val listView =
            ViewBindings.findChildViewById<RecyclerView>(root, R.id.listView)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + root.resources.getResourceName(R.id.listView),
                )

        binding = RelativeListBinding(root as RelativeLayout, listView, 7)

        return binding.root
    }

    /**
     * Every view type is delegated to SectionComponent, so the adapter's viewType decides which
     * component view is built.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MoveInItemViewHolder =
        SectionComponent
            .getViewHolder(requireContext(), viewType)

    override fun onBindViewHolder(
        viewHolder: MoveInItemViewHolder,
        position: Int,
        cell: SectionComponent,
    ) {
        val rootView = viewHolder.rootView
        // Only AddMobileView rows get wiring; any other component view is left as
        // SectionComponent.getViewHolder built it.
        when (rootView) {
            is AddMobileView -> {
                viewHolder.applyMargins(0, 0, 0, 0)
                rootView.bindSection(cell)

                val input = ConfirmEmailPresenter.Input()
                val textField = rootView.binding.mobileTextField.textField
                // share() lets every subscriber the presenter attaches reuse one text-change
                // subscription on the field instead of registering a listener each.
                val mobileInput = TextChangesObservable(textField)
                    .map(RxFunctionAdapter(ProfileActionFunction.TEXT_MAPPER, 21))
                    .share()
                input.inputMobileNumber = mobileInput
                val clickObs = ViewClicksObservable(rootView.binding.addButton)
                    .map(RxFunctionAdapter(ComponentBindingLambda(viewHolder, 12), 22))
                    .share()
                input.submitLandline = clickObs


                // Binds this row's Input with the holder's disposables, the same container that
                // later collects the state subscriptions below.
                viewModel.bind(input, viewHolder.disposables)
                // Reads from the same shared viewModel as the screen, so every AddMobileView row
                // observes the same state streams.
                val clicks: Disposable =
                    viewModel.state
                        .mobileClicks
                        .subscribe(
                            ScreenEventConsumer(ComponentBindingLambda(viewHolder, 13), 17),
                        )
                val viewObservable =
                    viewModel.state
                        .mobileEvents
                        .map(RxFunctionAdapter(ProfileActionFunction.ERROR_MAPPER, 23))
                val events: Disposable =
                    viewObservable.subscribe(
                        ScreenEventConsumer(ComponentBindingLambda(viewHolder, 14), 18),
                    )


                // Keeping these with the holder ties their lifetime to the row rather than to the
                // screen's disposeBag.
                viewHolder.disposables.addAll(clicks, events)
            }
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val adapter = MoveInListAdapter()
        binding.listView.adapter = adapter

        // The adapter listener is typed on the generic cell, and the cast only passes because
        // generics are erased; cells the adapter delivers must really be SectionComponent or
        // onBindViewHolder fails at runtime.
        @Suppress("UNCHECKED_CAST")
        adapter.listener = this as GenericRecyclerViewAction<GenericRecycleViewCell>


        // Each mapped components emission is pushed into the adapter's update consumer, and the
        // resulting subscription lives in disposeBag.
        disposeBag.add(
            RxUtils.bind(
                viewModel.state.components.map(
                    RxFunctionAdapter(ProfileActionFunction.COMPONENTS_MAPPER, 20),
                ),
                adapter.updateConsumer,
            ),
        )

        val input = ConfirmEmailPresenter.Input()

        val resumeEventStream = screenLifeCycle
            .observable
            .filter(FunctionPredicate(ResumeEventFilter2.RESUME_FILTER, 9))

        // take(1) means only the first resume after view creation triggers the init input; later
        // resumes emit nothing on this stream.
        val initialLoadStream = RxUtils
            .transform(resumeEventStream)
            .take(1)


        input.editLandlineScreenInit = initialLoadStream
        viewModel.bind(input, disposeBag)

        val errorHandler = errorHandlerLazy.value
        // The screen is set before the errors subscription exists, so the handler already holds it
        // when the first error arrives.
        errorHandler.setScreen(this)
        val errorDisposable =
            RxUtils.bind(
                viewModel.state.errors,
                errorHandler.handleError,
            )

        RxUtils.addTo(errorDisposable, disposeBag)


    }


}
