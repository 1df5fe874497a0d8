package app.billing.adapters

import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel

/** The account rows entered in the adapter (AddChildAccountScreen reads them under these names). */
val AccountAdapter2.items: List<AddAccountModel> get() = accounts
val AccountAdapter2.pendingAccounts: List<AddAccountModel> get() = accounts
