package exomp3;

import exoextractor.Extractor;

/** Stand-in for the ExoPlayer 2 style MP3 extractor (see {@link mediamp3.Mp3Extractor}). */
public final class Mp3Extractor extends mediamp3.Mp3Extractor implements Extractor {
}
