/*
 * Mirrors a high-contrast switch into the UI state first, then persists it to WordStore.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class HighContrastToggleAction(
    private val store: WordStore,
    private val highContrast: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    highContrast.value = enabled
    store.highContrast = enabled
  }
}
