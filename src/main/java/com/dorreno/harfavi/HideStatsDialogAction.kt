package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

/**
 * Click handler that closes the stats dialog by clearing its visibility flag.
 */
internal class HideStatsDialogAction(
    private val showStatsDialog: MutableState<Boolean>) : Function0<Unit> {
  public override fun invoke() {
    showStatsDialog.value = false
  }
}
