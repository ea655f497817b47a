/*
 * Turns ExoPlayer callbacks into Compose state: buffering drops readiness, reaching ready clears
 * the failure state, and every error raises both counters.
 */
package com.cyvaren.tvmobile.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import java.net.HttpURLConnection

/** Sigue el estado del reproductor: listo, intentos, acceso denegado y reintentos. */
internal class PlayerScreenListener(
    private val readyState: MutableState<Boolean>,
    private val attemptsState: MutableState<Int>,
    private val deniedState: MutableState<Boolean>,
    private val retryTickState: MutableState<Int>
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> readyState.value = false
            Player.STATE_READY -> {
                readyState.value = true
                // A successful start resets the attempt count and the denied flag, so later
                // failures count again from zero.
                attemptsState.value = 0
                deniedState.value = false
            }
            else -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        readyState.value = false
        val httpStatus = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        // Only an HTTP 403 from the data source marks access as denied; any other error, including
        // a non-HTTP cause, clears the flag.
        deniedState.value = httpStatus == HttpURLConnection.HTTP_FORBIDDEN
        attemptsState.value++
        retryTickState.value++
    }
}
