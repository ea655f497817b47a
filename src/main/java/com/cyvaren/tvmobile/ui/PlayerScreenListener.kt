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
            Player.STATE_BUFFERING -> setReady(readyState, false)
            // A successful start clears the error count and the denied flag.
            Player.STATE_READY -> {
                setReady(readyState, true)
                setAttempts(attemptsState, 0)
                setDenied(deniedState, false)
            }
            else -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        setReady(readyState, false)
        // Only an HTTP status error from the data source has a code. Any other error gives null,
        // so denied becomes false.
        val httpStatus = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        setDenied(deniedState, httpStatus == HttpURLConnection.HTTP_FORBIDDEN)
        // retryTick changes on every error, even identical ones, so each failure is visible to its
        // readers.
        setAttempts(attemptsState, getAttempts(attemptsState) + 1)
        setRetryTick(retryTickState, getRetryTick(retryTickState) + 1)
    }
}
