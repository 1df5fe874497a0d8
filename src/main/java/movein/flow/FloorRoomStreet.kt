/*
 * Groups floor, room, street and refund type; equality compares all four strings.
 */
package movein.flow

data class FloorRoomStreet(val floor: String, val room: String, val street: String, val refundType: String)
