/*
 * Draws the settings dialog's text button. A click clears the dialog's visibility flag through
 * HideSettingsDialogAction.
 */
package com.dorreno.harfavi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingsDismissButton(
    private val showSettingsDialog: MutableState<Boolean>,
    // Button label, supplied by the dialog.
    private val content: @Composable RowScope.() -> Unit) {
  @Composable
  operator fun invoke() {
    // remember keeps one action instance across recompositions, bound to the state passed on first
    // composition.
    TextButton(onClick=remember { HideSettingsDialogAction(showSettingsDialog) },content=content)
  }
}
