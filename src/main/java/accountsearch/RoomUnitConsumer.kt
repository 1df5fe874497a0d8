/*
 * Forwards each received room or unit string into the view model's room-unit relay.
 */
package accountsearch

class RoomUnitConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectRoomUnit.accept(input)
    }
}
