/*
 * Holds any number of possibly null values as an array.
 */
package app.varargs

class FormatArgs(vararg val values: Any?) {
  companion object
}
