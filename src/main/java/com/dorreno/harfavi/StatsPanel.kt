/*
 * Draws a statistics card: a row of four summary figures, a divider, then one horizontal bar per
 * entry of the guess distribution held in the shared stats state. Content reads stats.value during
 * composition, so a change to that state recomposes the card. winPct and maxDist are fixed at
 * construction, so the caller must supply them to match those stats. Each bar's fill is its count
 * divided by maxDist, so maxDist should be the largest count.
 */
package com.dorreno.harfavi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Colors and theme only style the output. Replacing stats.value updates the counts and bars but
 * not winPct or maxDist.
 */
internal class StatsPanel(
    private val borderColor: Color, private val mutedColor: Color,
    private val textColor: Color, private val winPct: Int, private val theme: HarfTheme,
    private val stats: MutableState<GameStats>, private val maxDist: Int
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                StatNum("Oyun", stats.value.played.toString(), textColor, mutedColor)
                // The percent sign goes before the number, so a winPct of 75 shows as "%75".
                StatNum("Kazanma", "%$winPct", theme.accent, mutedColor)
                StatNum("Seri", stats.value.streak.toString(), textColor, mutedColor)
                StatNum("En İyi", stats.value.bestStreak.toString(), theme.accent2, mutedColor)
            }
            HorizontalDivider(color = borderColor)
            Text("Tahmin Dağılımı", color = mutedColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // There is one row per dist entry, and index i is shown as i + 1, so the first entry
            // is labelled 1.
            stats.value.dist.forEachIndexed { i, cnt ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("${i + 1}", color = textColor, fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace, modifier = Modifier.width(14.dp))
                    // weight(1f) gives the track all the row width left after the 14 dp label and
                    // 8 dp gap, and the fill is a fraction of that track.
                    Box(
                        Modifier.weight(1f).height(20.dp).clip(RoundedCornerShape(6.dp))
                            .background(theme.bg.copy(alpha = 0.55f))
                    ) {
                        // Non-empty bars keep a minimum width so the count stays readable
                        val frac = (cnt.toFloat() / maxDist).coerceIn(if (cnt > 0) 0.12f else 0f, 1f)
                        // With maxDist 10, a count of 1 gives 0.1, which is raised to 0.12, and a
                        // count of 5 gives 0.5. A zero count draws only the empty track, with no
                        // fill or number.
                        if (cnt > 0) {
                            Box(
                                Modifier.fillMaxHeight().fillMaxWidth(frac)
                                    .clip(RoundedCornerShape(6.dp)).background(theme.accent),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                // The count sits at the right end of the fill, inset 6 dp, in the
                                // color meant to contrast with the accent.
                                Text("$cnt", color = theme.onAccent, fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 6.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/** One figure of the stats row: the value over its label. */
@Composable
private fun StatNum(label: String, value: String, valueColor: Color, mutedColor: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the value takes the caller's color; labels always use mutedColor.
        Text(value, color = valueColor, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
        Text(label, color = mutedColor, fontSize = 11.sp)
    }
}
