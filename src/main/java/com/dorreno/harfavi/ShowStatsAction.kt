package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class ShowStatsAction(
    private val showStatsDialogDelegate: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Only ever raises the flag; this class never clears it.
        showStatsDialogDelegate.value = true
    }
}
