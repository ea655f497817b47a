/*
 * Draws the row for the channel at a given index, marking it current and reporting taps by that
 * index.
 */
package com.cyvaren.tvmobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyvaren.tvmobile.Channel

internal class ChannelItemContent(
    private val items: List<Channel>,
    private val currentIndex: Int,
    private val onPick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        ChannelRow(items[index], isCurrent = index == currentIndex, onClick = { onPick(index) })
    }
}
