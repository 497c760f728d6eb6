/*
 * Applies a chosen theme by writing its id to the UI state, then persisting it in WordStore.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class ThemeSelectAction(
    private val theme: HarfTheme,
    private val store: WordStore,
    private val themeId: MutableState<String>) : () -> Unit {
  override fun invoke() {
    themeId.value = theme.id
    store.themeId = theme.id
  }
}
