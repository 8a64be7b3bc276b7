/*
 * Combines Playable, Observable and Disposable into one type, adding no members.
 */
package app.keyset;

import audio.playback.Playable;

import lifecycle.Disposable;

import routing.Observable;

public interface CryptoKeyset extends Playable, Observable, Disposable {
}
