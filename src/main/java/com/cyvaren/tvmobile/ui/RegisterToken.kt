package com.cyvaren.tvmobile.ui

import android.content.Context
import com.cyvaren.tvmobile.ChannelRepo

/**
 * Registra el token en segundo plano; si falla, no se muestra nada.
 */
internal fun registerToken(context: Context, token: String) {
    // Any exception from register is swallowed, so the caller never sees a failure.
    runCatching { ChannelRepo.register(context, token) }
}
