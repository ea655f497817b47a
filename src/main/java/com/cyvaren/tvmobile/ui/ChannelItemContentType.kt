package com.cyvaren.tvmobile.ui

import com.cyvaren.tvmobile.Channel

/** Todos los ítems usan el tipo de contenido por defecto. */
internal class ChannelItemContentType(private val items: List<Channel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws on an out-of-range index before returning null.
        items[index]
        return null
    }
}
