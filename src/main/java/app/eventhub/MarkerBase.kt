/*
 * Declares an empty sealed base class, so a when over its subtypes can be checked for
 * exhaustiveness.
 */
package app.eventhub

sealed class MarkerBase
