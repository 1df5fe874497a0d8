package com.belvavex.clp_revamp.modules.eeus.screen

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cytador.EEUSApplicationViewModel
import app.ui.adapter.EeusProductAdapter
import app.ui.binding.RecyclerListBinding3
import app.ui.binding.ToolbarBinding

/** screen_eeus_view_detail: toolbar, contact section, details section, submit button, remaining quota. */
class EeusViewDetailBinding(
    val rootView: RelativeLayout,
    val toolbar: ToolbarBinding,
    val contactSection: RecyclerListBinding3,
    val detailsSection: EeusDetailsSectionBinding,
    val submitButton: Button,
    val remainQuotaText: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The application details section: edit link, details list, products list and uploaded documents. */
class EeusDetailsSectionBinding(
    val rootView: LinearLayout,
    val appInfoHeaderEditTv: TextView,
    val documentLayout: ConstraintLayout,
    val productsLayout: LinearLayout,
    val detailsRecycler: RecyclerView,
    val productsRecycler: RecyclerView,
    val documentsContainer: LinearLayout,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}

// The detail page lists the products read-only: edit and delete do nothing there.
typealias EeusProductsAdapter = EeusProductAdapter
fun EeusProductsAdapter() = EeusProductAdapter({}, {})

// The page's result stream is the view model's error message relay (shown as a toast).
val EEUSApplicationViewModel.Output.result get() = showErrorHandler
