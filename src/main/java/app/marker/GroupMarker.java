/*
 * Empty marker interface that extends ConsumptionSection directly, not through BaseMarker.
 */
package app.marker;

public interface GroupMarker extends ConsumptionSection {
}
