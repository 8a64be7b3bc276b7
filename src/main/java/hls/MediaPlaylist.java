package hls;

/** A media playlist, handed in by the app. */
public interface MediaPlaylist {
}
