/*
 * Holds the first visible item index, its scroll offset and whether a scroll is running.
 */
package com.co.melrevio.view.components

internal data class ScrollCollector(
    val firstVisibleItem: Int,
    val firstVisibleItemScrollOffset: Int,
    val isScrollInProgress: Boolean
)
