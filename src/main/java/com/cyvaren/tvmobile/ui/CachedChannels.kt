package com.cyvaren.tvmobile.ui

import android.content.Context
import com.cyvaren.tvmobile.Channel
import com.cyvaren.tvmobile.ChannelRepo

/** Último catálogo guardado en caché. */
internal fun cachedChannels(context: Context): List<Channel> = ChannelRepo.cached(context)
