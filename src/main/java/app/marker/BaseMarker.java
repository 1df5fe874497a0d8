/*
 * Empty marker interface adding no members to ConsumptionSection; DataMarker and FlagMarker extend
 * it.
 */
package app.marker;

public interface BaseMarker extends ConsumptionSection {
}
