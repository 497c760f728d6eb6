/*
 * Draws a settings panel with two switches (hard mode and high contrast) and a two-column grid of
 * theme tiles. The class takes its colours at construction and three caller-owned MutableState
 * values, which invoke reads while composing. Those reads set each switch's position and which
 * tile is highlighted, and a change to any of them redraws the panel. Each switch change or tile
 * tap goes to an action object from the private helpers at the end, built from the store and the
 * matching state.
 */
package com.dorreno.harfavi

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no state of its own; the colours stay fixed, while hardModeState, highContrastState and
 * themeIdState are read on every composition.
 */
internal class ThemeSettingsContent(

    private val borderColor: Color, private val mutedColor: Color,

    private val textColor: Color, private val hardModeState: MutableState<Boolean>,

    private val store: WordStore, private val highContrastState: MutableState<Boolean>,

    private val theme: HarfTheme, private val themeIdState: MutableState<String>

) {

    /**
     * As an operator, invoke lets a caller write content() inside another composable to emit the
     * panel.
     */
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the label column all width left after the switch, so a long
                // description wraps instead of pushing the switch off the right edge.
                Column(Modifier.weight(1f)) {
                    Text("Zor Mod", color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "Bulunan harfleri sonraki tahminde kullanma şartı",
                        color = mutedColor,
                        fontSize = 11.sp
                    )
                }
                // Switch keeps no state itself; its knob moves only when the handler writes a new
                // value into hardModeState and the row recomposes.
                Switch(
                    checked = hardModeState.value,
                    onCheckedChange = hardModeChanged(store, hardModeState)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(Modifier.weight(1f)) {
                    Text("Yüksek Kontrast", color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "Turuncu / Mavi renk körlüğü modu",
                        color = mutedColor,
                        fontSize = 11.sp
                    )
                }
                // Works like the hard mode switch, but reads and is changed through
                // highContrastState instead.
                Switch(
                    checked = highContrastState.value,
                    onCheckedChange = highContrastChanged(store, highContrastState)
                )
            }
            HorizontalDivider(color = borderColor)
            Text(
                "Tema Seç",
                color = mutedColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // Themes are laid out two per row
            for (pair in HARF_THEMES.chunked(2)) {
                // chunked(2) splits the list into rows, so five themes give rows of 2, 2 and 1; a
                // lone tile has weight 1f by itself and spans the full row width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    for (t in pair) {
                        // Compared by id, so no tile is highlighted when themeIdState holds an id
                        // absent from HARF_THEMES.
                        val sel = t.id == themeIdState.value
                        // Selected tile: accent fill at 0.16 alpha with a 1.5 dp accent border;
                        // others: theme.bg fill at 0.5 alpha with a 1 dp borderColor border. clip
                        // comes before background so the fill keeps the rounded corners, and
                        // padding comes last so the padded area is also clickable.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(11.dp))
                                .background((if (sel) theme.accent else theme.bg).copy(alpha = if (sel) 0.16f else 0.5f))
                                .border(
                                    width = if (sel) 1.5.dp else 1.dp,
                                    color = if (sel) theme.accent else borderColor,
                                    shape = RoundedCornerShape(11.dp)
                                )
                                .clickable(onClick = selectTheme(t, store, themeIdState))
                                .padding(8.dp, 8.dp)
                        ) {
                            // The swatch uses the tile's own accent t.accent, while fill and
                            // border come from the current theme.
                            Box(
                                modifier = Modifier
                                    .size(14.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(t.accent)
                            )
                            // maxLines = 1 keeps long theme names from growing a tile taller than
                            // its neighbour.
                            Text(
                                t.name,
                                color = textColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A new action object is built on each composition and handed to the Switch as its onCheckedChange
 * callback.
 */
private fun hardModeChanged(store: WordStore, hardModeState: MutableState<Boolean>) =
    HardModeToggleAction(store, hardModeState)

private fun highContrastChanged(store: WordStore, highContrastState: MutableState<Boolean>) =
    HighContrastToggleAction(store, highContrastState)

/**
 * The tile's theme is bound here, so each tile's click handler selects only that tile's theme.
 */
private fun selectTheme(theme: HarfTheme, store: WordStore, themeIdState: MutableState<String>) =
    ThemeSelectAction(theme, store, themeIdState)
