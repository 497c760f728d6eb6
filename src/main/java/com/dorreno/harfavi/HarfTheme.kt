package com.dorreno.harfavi

import androidx.compose.ui.graphics.Color

/**
 * id is the value ThemeSelectAction writes to themeId and the store.
 */
data class HarfTheme(
    val id: String,
    val name: String,
    val bg: Color,
    val card: Color,
    val accent: Color,
    val accent2: Color,
    val onAccent: Color,
    val isLight: Boolean)
