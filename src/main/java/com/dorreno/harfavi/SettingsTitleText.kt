/*
 * Renders the settings dialog title as extra-bold text in the caller's colour, with a fixed title
 * string.
 */
package com.dorreno.harfavi

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class SettingsTitleText(
    private val textColor: Color) {
  @Composable
  operator fun invoke() {
    Text(text="Ayarlar & Tema",color=textColor,fontWeight=FontWeight.ExtraBold)
  }
}
