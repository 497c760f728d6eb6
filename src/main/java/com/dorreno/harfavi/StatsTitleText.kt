/*
 * Renders the stats dialog title in the caller's colour with the current word length. Reading
 * wordLen during composition makes the title recompose when the length changes.
 */
package com.dorreno.harfavi

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class StatsTitleText(
    private val textColor: Color,
    private val wordLen: MutableIntState) {
  @Composable
  operator fun invoke() {
    Text(text="İstatistikler (${wordLen.intValue} Harf)",color=textColor,fontWeight=FontWeight.ExtraBold)
  }
}
