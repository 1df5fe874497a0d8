package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.NameTitleDropdownOptionsModel

class DropdownFilterHandler(val owner: ProfileSetupViewModel) : (NameTitleDropdownOptionsModel) -> Unit {
    override fun invoke(model: NameTitleDropdownOptionsModel) {
        // Keeps only items of type "1". Missing data is published as an empty list.
        val items = model.data?.dropdownOptionsModelList?.items
            ?.filter { it.type == "1" }
            ?.sortedBy { it.order }
            ?.toMutableList()
        // True only when at least one item is left after filtering.
        owner.isSubmitting = !items.isNullOrEmpty()
        owner.profileSetupOutput.dropdownItems.accept(items.orEmpty())
    }
}
