/*
 * Exposes rxviews.CheckBoxObservable in app.bindings under the same name.
 */
package app.bindings

typealias CheckBoxObservable = rxviews.CheckBoxObservable
