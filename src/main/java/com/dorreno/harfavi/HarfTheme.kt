/*
 * Defines a colour theme record and the fixed list of themes the settings can offer.
 * ThemeSelectAction copies a chosen theme's id into state and WordStore.
 */
package com.dorreno.harfavi

import androidx.compose.ui.graphics.Color

/**
 * isLight sets the one light theme, paper-light, apart from the three dark ones, and each theme
 * gives its own onAccent beside its accents.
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

/** The themes offered in the settings; "emerald-dark" is WordStore's default. */
val HARF_THEMES: List<HarfTheme> = listOf(
    HarfTheme("emerald-dark", "Zümrüt", Color(0xFF0B1A14), Color(0xFF13281F), Color(0xFF2ECC71), Color(0xFFF1C40F), Color(0xFF06130D), false),
    HarfTheme("ocean-dark", "Okyanus", Color(0xFF0A1626), Color(0xFF12233A), Color(0xFF3FA9F5), Color(0xFF9B59B6), Color(0xFF04101C), false),
    HarfTheme("sunset-dark", "Gün Batımı", Color(0xFF1E1016), Color(0xFF2D1820), Color(0xFFFF7A59), Color(0xFFFFC15E), Color(0xFF1E0A05), false),
    HarfTheme("paper-light", "Kâğıt", Color(0xFFF6F2E9), Color(0xFFFFFFFF), Color(0xFF1F8A5B), Color(0xFFC0392B), Color(0xFFFFFFFF), true),
)
