/*
 * Declares a class whose only member is an empty companion object.
 */
package app.dialog

class EmptyCompanionHolder {
    companion object {}
}
