/*
 * Opens the settings dialog by setting its visibility flag to true, and this action never resets
 * it.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class ShowSettingsAction(
    private val showSettingsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSettingsDialog.value = true
    }
}
