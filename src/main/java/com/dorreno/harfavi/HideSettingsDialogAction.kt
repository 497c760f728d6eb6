/*
 * Closes the settings dialog by setting its shared visibility flag to false.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class HideSettingsDialogAction(
    private val showSettingsDialog: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showSettingsDialog.value = false
  }
}
