package com.cyvaren.tvmobile.ui

import com.cyvaren.tvmobile.Channel

/** Clave de cada ítem de la lista, a partir de su índice y su canal. */
internal class ChannelItemKey(private val key: (Int, Channel) -> Any, private val items: List<Channel>) : (Int) -> Any {
    /**
     * An out-of-range index throws, and keys must be unique across items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
