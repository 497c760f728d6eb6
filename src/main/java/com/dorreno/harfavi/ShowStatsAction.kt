/*
 * Opens the statistics dialog by setting its flag to true, and this action never clears it.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class ShowStatsAction(
    private val showStatsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showStatsDialog.value = true
    }
}
