/*
 * An empty abstract base type with no members.
 */
package app.consumption

abstract class ConsumptionBase
