package com.cyvaren.tvmobile.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.sync.Semaphore
import kotlin.jvm.internal.Ref

/**
 * Progress is the loaded count over urls.size, so 3 of 4 gives 0.75. listos counts across every
 * call that shares it.
 */
internal suspend fun loadSplashImage(
    cupo: Semaphore,
    ctx: Context,
    url: String,
    listos: Ref.IntRef,
    t0: Long,
    urls: List<String>,
    progreso: MutableState<Float?>
) {
    // Espera su turno, carga y libera el cupo aunque la carga falle.
    cupo.acquire()
    try {
        Coil.imageLoader(ctx).execute(ImageRequest.Builder(ctx).data(url).build())
    } finally {
        cupo.release()
    }

    // Durante los primeros 1400 ms no se muestra el progreso, salvo que ya se esté mostrando.
    listos.element++
    if (progreso.value != null || System.currentTimeMillis() - t0 > 1400) progreso.value =
        listos.element / urls.size.toFloat()
}
