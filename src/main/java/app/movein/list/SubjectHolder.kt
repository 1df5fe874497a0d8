/*
 * Pairs a private cell list with a relay from ErrorRelay.
 */
package app.movein.list

import app.relay.ErrorRelay

class SubjectHolder {
    private val cellRegistry = mutableListOf<Cell>()
    private val subject = ErrorRelay.create<Any>()
}
