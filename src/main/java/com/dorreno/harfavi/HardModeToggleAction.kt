/*
 * Mirrors a hard-mode switch into the UI state first, then persists it to WordStore.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class HardModeToggleAction(
    private val store: WordStore,
    private val hardMode: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    hardMode.value = enabled
    store.hardMode = enabled
  }
}
