/*
 * Closes the stats dialog by clearing its shared visibility flag.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class HideStatsDialogAction(
    private val showStatsDialog: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showStatsDialog.value = false
  }
}
