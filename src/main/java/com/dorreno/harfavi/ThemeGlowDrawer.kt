/*
 * Paints two soft radial glows in the theme's accent colours, each fading to transparent, across
 * the whole drawing area.
 */
package com.dorreno.harfavi

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ThemeGlowDrawer(
    private val theme: HarfTheme,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The first glow is centred at 18% of the width and 8% of the height, with a radius of 55%
        // of the larger side, so a 1000×2000 area gives centre (180, 160) and radius 1100.
        scope.drawRect(
            brush = Brush.radialGradient(
                colors = listOf(
                    theme.accent.copy(alpha = if (theme.isLight) 0.09f else 0.13f),
                    Color.Transparent,
                ),
                center = Offset(scope.size.width * 0.18f, scope.size.height * 0.08f),
                radius = scope.size.maxDimension * 0.55f,
            )
        )
        // The second glow is drawn over the first, near the bottom-right, and is fainter in both
        // light and dark themes.
        scope.drawRect(
            brush = Brush.radialGradient(
                colors = listOf(
                    theme.accent2.copy(alpha = if (theme.isLight) 0.07f else 0.09f),
                    Color.Transparent,
                ),
                center = Offset(scope.size.width * 0.85f, scope.size.height * 0.9f),
                radius = scope.size.maxDimension * 0.5f,
            )
        )
    }
}
