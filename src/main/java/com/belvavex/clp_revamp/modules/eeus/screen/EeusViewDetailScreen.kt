/*
 * Shows one EEUS application as a read-only summary and sends clicks on its submit button and two
 * edit headers to the presenter. The application model travels as a serialized argument:
 * newInstance stores it in a Bundle and onCreate reads it back into appModel. onCreateView
 * inflates the layout, checks that every expected child view exists, and groups them into the
 * binding. onViewCreated then builds the click streams, subscribes them and the presenter's result
 * stream into disposeBag, attaches three list adapters, and fills them from appModel, so binding
 * must be set before onViewCreated runs.
 */
package com.belvavex.clp_revamp.modules.eeus.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.adapter.EeusProductAdapter
import app.ui.adapter.EeusViewAdapter
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.eeus.screen.EeusViewDetailBinding as CompleteProfileBinding
import app.movein.callbacks.ClickDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import app.cytador.callbacks.EeusViewDetailLambda
import app.cytador.callbacks.ForwardingConsumer
import app.cytador.callbacks.ReactiveMapperDispatcher
import com.belvavex.clp_revamp.modules.eeus.screen.EeusDetailsSectionBinding as MoveInLinkExpiredBinding
import app.ui.binding.RecyclerListBinding3
import app.profile.callbacks.ScreenClickListener
import app.rx.RxUtils
import rx.view.ViewClickObservable
import app.analytics.UiHelpers as ViewClicks
import app.cytador.ConsumerDispatcher
import app.cytador.EEUSApplicationViewModel
import app.cytador.GoToApplicationHandler
import app.cytador.GoToContactHandler
import app.cytador.SubmitApplicationHandler

/**
 * Most state here is nullable and is only filled once the fragment lifecycle reaches onCreate and
 * onViewCreated, so the fields must not be read from the constructor.
 */
class EeusViewDetailScreen : BaseScreen() {

    companion object {
        /**
         * Use this factory instead of the constructor, because onCreate reads appModel only from
         * the argument Bundle.
         */
        fun newInstance(applicationModel: EEUSApplicationModel): EeusViewDetailScreen {
            val screen = EeusViewDetailScreen()
            val args = Bundle()
            // This key must match the one read in onCreate; if they differ, appModel stays null
            // and every section of the screen is left unfilled.
            args.putSerializable("EEUS_APPLICATION_MODEL", applicationModel)
            screen.arguments = args
            return screen
        }
    }

    /**
     * Resolved through serviceLazy from the dependency container the first time it is read, not
     * when the fragment is created.
     */
    val service: UserInfoService2 by serviceLazy()
    /**
     * Resolved lazily in the same way; its first read is in onViewCreated, where the submit
     * handler, the edit handlers and the result subscription all use it.
     */
    val presenter: EEUSApplicationViewModel by presenterLazy()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CompleteProfileBinding
    /**
     * Stays null when there are no arguments or the stored value is not an EEUSApplicationModel,
     * and then the fill block in onViewCreated is skipped.
     */
    var appModel: EEUSApplicationModel? = null
    var detailsAdapter: EeusViewAdapter? = null
    var contactAdapter: EeusViewAdapter? = null
    var productsAdapter: EeusProductsAdapter? = null

    override fun leftBarType(): LeftBarType = LeftBarType.Back
    override fun isShowNavBar(): Boolean = false
    override fun isShowBarIcon(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 (TIRAMISU) the typed getSerializable overload is used, because the
            // untyped one is deprecated there.
            appModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EEUS_APPLICATION_MODEL", EEUSApplicationModel::class.java)
            } else {
                // On older APIs the safe cast turns a value of the wrong type into null instead of
                // throwing.
                it.getSerializable("EEUS_APPLICATION_MODEL") as? EEUSApplicationModel
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every required child view must exist; a missing one fails with its resource name.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val root = inflater.inflate(2131558801, container, false)

        // Each lookup searches the descendants of the given parent and fails through missingView
        // with the resource name, so a layout change surfaces at inflation and not later as a
        // null.
        val toolbarView = ViewBindings.findChildViewById<View>(root, 2131362060) ?: missingView(root, 2131362060)
        val toolbar = ToolbarBinding.b(toolbarView)

        val contactView = ViewBindings.findChildViewById<View>(root, 2131362776) ?: missingView(root, 2131362776)
        // The result is discarded; the call only checks that this header view is present.
        ViewBindings.findChildViewById<TextView>(contactView, 2131362013) ?: missingView(contactView, 2131362013)
        val contactEditTv = ViewBindings.findChildViewById<TextView>(contactView, 2131362439)
            ?: missingView(contactView, 2131362439)
        // The section root is cast directly, so the layout must keep it a LinearLayout or this
        // throws ClassCastException.
        val contactLayout = contactView as LinearLayout
        val contactRecycler = ViewBindings.findChildViewById<RecyclerView>(contactView, 2131363966)
            ?: missingView(contactView, 2131363966)
        // Only the edit header and the list are kept from the contact section; its other child was
        // only checked for presence.
        val contactSection = RecyclerListBinding3(contactLayout, contactEditTv, contactRecycler, 2)

        val detailsView = ViewBindings.findChildViewById<View>(root, 2131362777) ?: missingView(root, 2131362777)
        ViewBindings.findChildViewById<TextView>(detailsView, 2131362013) ?: missingView(detailsView, 2131362013)
        val appInfoHeaderEditTv = ViewBindings.findChildViewById<TextView>(detailsView, 2131362014)
            ?: missingView(detailsView, 2131362014)
        ViewBindings.findChildViewById<TextView>(detailsView, 2131362647) ?: missingView(detailsView, 2131362647)
        val documentLayout = ViewBindings.findChildViewById<ConstraintLayout>(detailsView, 2131362653)
            ?: missingView(detailsView, 2131362653)
        ViewBindings.findChildViewById<TextView>(detailsView, 2131362780) ?: missingView(detailsView, 2131362780)
        ViewBindings.findChildViewById<TextView>(detailsView, 2131362781) ?: missingView(detailsView, 2131362781)
        val productsLayout = ViewBindings.findChildViewById<LinearLayout>(detailsView, 2131363883)
            ?: missingView(detailsView, 2131363883)
        val detailsRecycler = ViewBindings.findChildViewById<RecyclerView>(detailsView, 2131363965)
            ?: missingView(detailsView, 2131363965)
        val productsRecycler = ViewBindings.findChildViewById<RecyclerView>(detailsView, 2131363967)
            ?: missingView(detailsView, 2131363967)
        val documentsContainer = ViewBindings.findChildViewById<LinearLayout>(detailsView, 2131364925)
            ?: missingView(detailsView, 2131364925)
        // The details section keeps the edit header, the document and product containers, and the
        // two lists, which onViewCreated uses to show or hide the optional parts.
        val detailsSection = MoveInLinkExpiredBinding(
            detailsView as LinearLayout, appInfoHeaderEditTv, documentLayout, productsLayout,
            detailsRecycler, productsRecycler, documentsContainer, 4
        )

        val submitButton = ViewBindings.findChildViewById<Button>(root, 2131362779) ?: missingView(root, 2131362779)
        // The next few lookups are presence checks only; remainQuotaText is the one root-level
        // text view kept.
        ViewBindings.findChildViewById<TextView>(root, 2131363081) ?: missingView(root, 2131363081)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131364016) ?: missingView(root, 2131364016)
        val remainQuotaText = ViewBindings.findChildViewById<TextView>(root, 2131364017)
            ?: missingView(root, 2131364017)
        ViewBindings.findChildViewById<TextView>(root, 2131364338) ?: missingView(root, 2131364338)

        // The layout root is cast to RelativeLayout, and the same object becomes the binding's
        // root and the view this method returns.
        val rootLayout = root as RelativeLayout
        // Built only after every lookup above has passed, so a binding never holds a partial set
        // of views.
        binding = CompleteProfileBinding(rootLayout, toolbar, contactSection, detailsSection, submitButton, remainQuotaText, 15)
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Setup input actions
        val input = EEUSApplicationViewModel.Input().apply {
            // Input streams are built before anything subscribes; share() lets several subscribers
            // use one click source instead of adding a listener each.
            val submitButton = binding.submitButton as Button
            // Each click is mapped through the dispatcher and cast to EEUSApplicationModel, so the
            // mapping must return that type or the stream fails with ClassCastException.
            clickSubmitAction = ViewClicks.wrapButton(submitButton, "eeusSubmitButton", submitButton)
                .map(ReactiveMapperDispatcher(EeusViewDetailLambda(this@EeusViewDetailScreen, 1), 0))
                .cast(EEUSApplicationModel::class.java).share()
            // Both edit headers use RxUtils.throttledClicks, while the submit button uses
            // ViewClicks.wrapButton with a tag string.
            clickAppInfoEditAction = RxUtils.throttledClicks(
                ViewClickObservable((binding.detailsSection as MoveInLinkExpiredBinding).appInfoHeaderEditTv as TextView)
            ).share()
            clickContactDetailsEditAction = RxUtils.throttledClicks(
                ViewClickObservable((binding.contactSection as RecyclerListBinding3).headerView)
            ).share()
        }

        // 2. Bind handlers to presenter
        RxUtils.addTo(input.clickSubmitAction.subscribe(ConsumerDispatcher(SubmitApplicationHandler(presenter, disposeBag), 7)), disposeBag)
        // Every subscription goes into disposeBag, so all of them end together when that bag is
        // disposed.
        RxUtils.addTo(input.clickAppInfoEditAction.subscribe(ConsumerDispatcher(GoToApplicationHandler(presenter), 8)), disposeBag)
        RxUtils.addTo(input.clickContactDetailsEditAction.subscribe(ConsumerDispatcher(GoToContactHandler(presenter), 9)), disposeBag)

        // 3. Handle result state
        RxUtils.addTo(
            presenter.output.result.subscribe(ForwardingConsumer(EeusViewDetailLambda(this, 0), 28)),
            disposeBag
        )

        // 4. Setup RecyclerViews
        ((binding.detailsSection as MoveInLinkExpiredBinding).detailsRecycler as RecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        ((binding.detailsSection as MoveInLinkExpiredBinding).productsRecycler as RecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding.contactSection as RecyclerListBinding3).recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // New adapters are created on each onViewCreated call, and they must exist before the fill
        // block below, which writes to them through ?.let and would otherwise drop the data
        // without an error.
        detailsAdapter = EeusViewAdapter()
        ((binding.detailsSection as MoveInLinkExpiredBinding).detailsRecycler as RecyclerView).adapter = detailsAdapter
        contactAdapter = EeusViewAdapter()
        (binding.contactSection as RecyclerListBinding3).recyclerView.adapter = contactAdapter
        productsAdapter = EeusProductsAdapter()
        ((binding.detailsSection as MoveInLinkExpiredBinding).productsRecycler as RecyclerView).adapter = productsAdapter
        ((binding.toolbar as ToolbarBinding).c as ConstraintLayout).setOnClickListener(ScreenClickListener(this, 9))
        ((binding.detailsSection as MoveInLinkExpiredBinding).documentsContainer as LinearLayout).removeAllViews()
        // The documents container was emptied just before this block, so running it again after a
        // view recreation does not duplicate the document rows.
        appModel?.let { model ->
            // 1. Application Details
            val details = arrayListOf<EEUSViewModel>()
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusAccountNumber), model.accountNumber))
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusCompanyEngName), model.registeredEnglishName))
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusCompanyChineseName), model.registeredChineseName))
            // A null rebate stays null instead of being formatted, and the row is still added with
            // a null value.
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusOtherDetailsRebateAmount), model.totalClaimRebate?.toDollarString()))
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusOtherDetailsClarifyPayment), model.paymentMethod?.content))
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusOtherDetailsNatureOfBusiness), model.natureBusiness?.content))
            // Both null and false give "N"; only an explicit true gives "Y".
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusOtherDetailsInstitutionExempted), model.institutionExempt.let { if (it == true) "Y" else "N" }.toString()))
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusOtherDetailsPurchaseFrom), model.purchaseFrom?.content))
            details.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusOtherDetailsSupplyAddress), model.supplyAddress))
            detailsAdapter?.let {
                // The list is replaced as a whole, so notifyDataSetChanged is needed for the
                // RecyclerView to redraw it.
                it.items = details
                it.notifyDataSetChanged()
            }

            // 2. Contact Details
            val contact = arrayListOf<EEUSViewModel>()
            contact.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusContactName), model.contactName))
            contact.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusContactNo), model.contactMobile))
            contact.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusContactEmail), model.contactEmail))
            contact.add(EEUSViewModel(LanguageStrings.getString(R.string.eeusContactPreferredContact), model.preferredContact?.content))

            contactAdapter?.let {
                it.items = contact
                it.notifyDataSetChanged()
            }

            // 3. Additional EEUS Products
            val products = model.addProducts?.takeIf { it.isNotEmpty() }
            // takeIf turns an empty list into null, so both a null and an empty product list hide
            // the whole products section; for example, addProducts = emptyList() leads to GONE.
            if (products != null) {
                ((binding.detailsSection as MoveInLinkExpiredBinding).productsLayout as LinearLayout).visibility = LinearLayout.VISIBLE
                productsAdapter?.let {
                    it.items = products
                    it.notifyDataSetChanged()
                }
            } else {
                ((binding.detailsSection as MoveInLinkExpiredBinding).productsLayout as LinearLayout).visibility = LinearLayout.GONE
            }

            // Documents follow the same rule: with no documents, the document section is hidden
            // rather than shown empty.
            val docs = model.documentList?.takeIf { it.isNotEmpty() }

            if (docs != null) {
                ((binding.detailsSection as MoveInLinkExpiredBinding).documentLayout as ConstraintLayout).visibility = View.VISIBLE

                // One underlined TextView is inflated per document, in list order; attachToRoot is
                // false because addView below inserts it.
                for (doc in docs) {
                    val tv : TextView = LayoutInflater.from(requireContext())
                        .inflate(
                            com.belvavex.clp_revamp.R.layout.item_doc_underline,
                            (binding.detailsSection as MoveInLinkExpiredBinding).documentsContainer as LinearLayout,
                            false
                        ) as TextView

                    tv.text = doc.fileName
                    // Each row's listener gets this screen and its own doc, so a tap acts on the
                    // document that row shows.
                    tv.setOnClickListener(ClickDispatcher(15, this, doc))

                    ((binding.detailsSection as MoveInLinkExpiredBinding).documentsContainer as LinearLayout).addView(tv)
                }
            } else {
                ((binding.detailsSection as MoveInLinkExpiredBinding).documentLayout as ConstraintLayout).visibility = View.GONE
            }

            // A null quota sets the text to null, which leaves the TextView empty rather than
            // showing a formatted amount.
            val quota =  model.remainQuota
            (binding.remainQuotaText as TextView).text = quota?.toDollarString()
        }
    }
}
