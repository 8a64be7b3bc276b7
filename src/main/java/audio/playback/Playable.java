/*
 * An empty interface: it declares no methods, so implementing it adds no behaviour.
 */
package audio.playback;

public interface Playable {
}
