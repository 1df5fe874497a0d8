/*
 * Sets up the pre-login move-in landing page: after the parent builds its binding, it binds a
 * notice text, fills the customer-type and ID-type spinners, and hooks up the spinner, button and
 * view-model event callbacks. The chosen customer type is kept in selectedCustomerType.
 * updateSpinnerVisibility uses it to decide whether Next is enabled and whether the ID-type and
 * tariff containers show. The view-model is resolved lazily, on its first use during
 * onViewCreated, and its event stream is subscribed into disposeBag.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import com.skydoves.powerspinner.DefaultSpinnerAdapter as SpinnerItemAdapter
import android.os.Bundle
import android.view.View
import app.movein.callbacks.MoveInLandingIndexHandler
import app.movein.callbacks.PreLoginTouchAction
import app.movein.callbacks.PreLoginUrlHandler
import app.billing.callbacks.ScreenEventConsumer
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import app.rx.RxUtils
import app.movein.callbacks.MoveInLandingClickListener as ScreenClickListener
import movein.flow.ExternalBrowserViewModel

class PreLoginMoveInLandingScreen : MoveInLandingScreen() {
    /**
     * Index into the three customer-type entries; starting at 0 preselects the first entry and
     * leaves Next disabled.
     */
    var selectedCustomerType = 0
    /**
     * Picks the initial ID-type text from a two-entry list, so only 0 or 1 avoids an
     * IndexOutOfBoundsException.
     */
    var idTypeIndex = 0
    val viewModel: ExternalBrowserViewModel by lazy {
        RxUtils.koinOf(this).get(ExternalBrowserViewModel::class, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        val clpProjectNoTextViewModel = ClpProjectNoTextViewModel(
            LanguageStrings.getString(2131757773),
            null,
            2131099739,
            null,
            null,
            null,
            null,
            null,
            "\n",
            2131099739
        )
        binding.noticeText.bind(clpProjectNoTextViewModel)
        // Both optional containers start hidden, but updateSpinnerVisibility sets them again from
        // selectedCustomerType, so these lines must stay before that call.
        binding.tariffSpinnerCn.visibility = View.GONE
        binding.preLoginIdTypeSpannerCn.visibility = View.GONE
        binding.preLoginCustomerSpannerCn.visibility = View.VISIBLE
        // Disabled here, but updateSpinnerVisibility at once re-enables it whenever
        // selectedCustomerType is not 0.
        this.binding.nextButton.isEnabled = false
        this.updateSpinnerVisibility()
        val arrayList = ArrayList<String>()
        arrayList.add(LanguageStrings.getString(2131759490))
        arrayList.add(LanguageStrings.getString(2131759489))
        arrayList.add(LanguageStrings.getString(2131759486))
        val clpSpinner = this.binding.customerSpinner
        val spinnerItemAdapter = SpinnerItemAdapter(clpSpinner)
        spinnerItemAdapter.setItems(arrayList)
        this.binding.customerSpinner.setSpinnerAdapter(spinnerItemAdapter)
        // The selection is restored from the field, so a choice kept on this fragment instance
        // survives a rebuilt view.
        this.binding.customerSpinner.selectItemByIndex(this.selectedCustomerType)
        val arrayList2 = ArrayList<String>()
        arrayList2.add(LanguageStrings.getString(2131759488))
        arrayList2.add(LanguageStrings.getString(2131759487))
        // This spinner takes its items directly, and its text is set by hand from idTypeIndex,
        // unlike the customer spinner's adapter and selectItemByIndex.
        this.binding.idTypeSpinner.setItems(arrayList2 as List<Any>)
        this.binding.idTypeSpinner.text = arrayList2[this.idTypeIndex]
        this.binding.idTypeSpinner.lifecycleOwner = viewLifecycleOwner
        // Each spinner gets its own handler instance carrying this screen and a distinct integer
        // tag.
        this.binding.customerSpinner.setOnSpinnerOutsideTouchListener(PreLoginTouchAction(this, 0))
        this.binding.idTypeSpinner.setOnSpinnerOutsideTouchListener(PreLoginTouchAction(this, 1))
        this.binding.tariffSpinner.setOnSpinnerOutsideTouchListener(PreLoginTouchAction(this, 2))
        this.binding.customerSpinner.setOnSpinnerItemSelectedListener(MoveInLandingIndexHandler(this, 0))
        this.binding.idTypeSpinner.setOnSpinnerItemSelectedListener(MoveInLandingIndexHandler(this, 1))
        this.binding.nextButton.setOnClickListener(ScreenClickListener(this, 5))
        // The first access here triggers the lazy resolution of viewModel, and adding the
        // subscription to disposeBag ties its disposal to that bag.
        val defaultBuilder = this.viewModel.output.events
        RxUtils.addTo(
            defaultBuilder.subscribe(
                ScreenEventConsumer(PreLoginUrlHandler(this), 7)
            ), this.disposeBag
        )
    }

    // Customer types 0 and 2 hide both the ID type and the tariff containers.
    fun updateSpinnerVisibility() {
        val binding = this.binding
        var z = false
        // Next is enabled for every customer type except 0; for example, type 1 or type 2 enables
        // it.
        val z2 = this.selectedCustomerType != 0
        binding.nextButton.isEnabled = z2
        val binding2 = this.binding
        // 8 and 0 are View.GONE and View.VISIBLE. For type 1 both containers become visible; for 0
        // or 2 both are gone.
        val i = if (this.selectedCustomerType == 0 || this.selectedCustomerType == 2) {
            8
        } else {
            0
        }
        binding2.preLoginIdTypeSpannerCn.visibility = i
        val binding3 = this.binding
        // z repeats the same test, so the tariff container always matches the ID-type container.
        if (this.selectedCustomerType == 0 || this.selectedCustomerType == 2) {
            z = true
        }
        binding3.tariffSpinnerCn.visibility = if (z) 8 else 0
    }

    companion object Factory {
        fun create(): PreLoginMoveInLandingScreen {
            return PreLoginMoveInLandingScreen()
        }
    }
}
