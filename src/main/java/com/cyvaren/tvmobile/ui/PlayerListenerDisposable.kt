/*
 * Detaches the screen's playback listener from the player when the owning Compose effect is
 * disposed.
 */
package com.cyvaren.tvmobile.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerListenerDisposable(
    private val player: ExoPlayer,
    private val listener: PlayerScreenListener
) : DisposableEffectResult {
    override fun dispose() = player.removeListener(listener)
}
