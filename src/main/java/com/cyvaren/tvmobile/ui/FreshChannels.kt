package com.cyvaren.tvmobile.ui

import android.content.Context
import com.cyvaren.tvmobile.Channel
import com.cyvaren.tvmobile.ChannelRepo

/**
 * Pide el catálogo al servidor. Cualquier fallo, o un catálogo vacío, devuelve `null`.
 */
internal fun freshChannels(context: Context, token: String): List<Channel>? =
    runCatching { ChannelRepo.fetch(context, token) }.getOrNull().takeIf { it != null && it.isNotEmpty() }
