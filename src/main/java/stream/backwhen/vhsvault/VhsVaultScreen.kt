package stream.backwhen.vhsvault

internal fun advanceWindowLimit(allItems: List<ShelfItem>, windowLimit: M.b0_2) {
    // Grows by 12 and never past the list size, e.g. 24 with 30 items gives 30; a limit above the
    // size is lowered to it.
    val newLimit = windowLimitValue(windowLimit) + 12
    val capped = newLimit.coerceAtMost(allItems.size)
    setWindowLimit(windowLimit, capped)
}

internal suspend fun focusFirstTapeAfterScroll(
    listState: x.z_2,
    firstTapeFocus: d0.o_2,
) {
    runCatching { x.z_2.i(listState, 0) }
    // Waits 60 ms after the scroll request before focusing; a failed scroll still lets the focus
    // request run.
    kotlinx.coroutines.delay(60)
    runCatching { firstTapeFocus.b() }
}
