/*
 * Makes rxviews.CheckBoxObservable available under the rxwidget package name.
 */
package rxwidget

typealias CheckBoxObservable = rxviews.CheckBoxObservable
