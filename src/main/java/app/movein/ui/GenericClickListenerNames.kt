package app.movein.ui

import android.view.View
import app.billing.binding.AccountInputItemBinding
import app.ui.adapter.EeusProductAdapter
import com.belvavex.clp_revamp.modules.billing.models.AddEBillEmailModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel

// Names GenericClickListener's kinds read on adapters of other packages.

/** Kind 1: EmailAdapter keeps its rows in a mutable list (it assigns mutableListOf / toMutableList). */
internal fun List<AddEBillEmailModel>.removeAt(index: Int): AddEBillEmailModel =
    (this as MutableList<AddEBillEmailModel>).removeAt(index)

/** Kind 2: the CA popup is anchored to the row's account field. */
internal val AccountInputItemBinding.searchCl: View get() = accountEt

/** The else kind: a product row's delete. */
internal val EeusProductAdapter.onDeleteClick: (EEUSAddProductsModel) -> Unit get() = clickDelete

/** Kind 5: a file row's delete (the adapter hands the item to its owner, which drops it). */
internal val app.ui.adapter.FileUploadAdapter.onDeleteClick: (com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel) -> Unit
    get() = clickDelete
