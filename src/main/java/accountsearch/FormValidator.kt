/*
 * Recomputes whether the update button is enabled on each call, ignoring its string argument and
 * reading only the relays' latest values.
 */
package accountsearch

class FormValidator(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        // A relay that has never received a value reads as null, which, like an empty string,
        // keeps the button disabled.
        viewModel.output.updateBtnEnable.accept(
                !viewModel.output.selectRegion.value.isNullOrEmpty() &&
                        !viewModel.output.selectDistrict.value.isNullOrEmpty() &&
                        !viewModel.output.selectHouse.value.isNullOrEmpty() &&
                        !viewModel.output.selectFloorLevel.value.isNullOrEmpty()
        )
    }
}
