/*
 * Releases the player when its Compose effect is disposed; a released player must not be reused.
 */
package com.cyvaren.tvmobile.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerReleaseDisposable(private val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() = player.release()
}
