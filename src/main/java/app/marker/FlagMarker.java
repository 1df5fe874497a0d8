/*
 * Empty marker interface that refines BaseMarker without adding members.
 */
package app.marker;

public interface FlagMarker extends BaseMarker {
}
