/*
 * Draws the whole game in Compose and turns touches into calls on the round functions. GameScreen
 * keeps every state holder in remember, starts the daily five-letter round once, and builds action
 * objects that capture those holders rather than their values. The board, key colours, end panel,
 * toast and dialogs are all read from the same holders on each recomposition, so any write made by
 * an action redraws them. Hard mode, high contrast and the theme start from values read from
 * WordStore.
 */
package com.dorreno.harfavi

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/** The Turkish Q keyboard; ⏎ stands for the enter key and ⌫ for delete. */
private val KEY_ROWS = listOf("ERTYUIOPĞÜ", "ASDFGHJKLŞİ", "⏎ZCVBNMÖÇ⌫")

/** Tile and key colour of a mark; high contrast uses orange / blue for CORRECT / PRESENT. */
private fun markColor(mark: LetterMark, highContrast: Boolean, theme: HarfTheme): Color = when (mark) {
    LetterMark.CORRECT -> if (highContrast) Color(0xFFE8692A) else Color(0xFF2E9E5B)
    LetterMark.PRESENT -> if (highContrast) Color(0xFF2F6FD0) else Color(0xFFB8921C)
    LetterMark.ABSENT -> Color(0xFF5A5F66)
    // EMPTY uses the theme's card colour, so blank tiles and untouched keys sit flush with the
    // card.
    LetterMark.EMPTY -> theme.card
}

/** The game screen: creates the store, every state holder and the handlers, and draws the game. */
@Composable
internal fun GameScreen() {
    val context = LocalContext.current
    // One store for the screen's lifetime, shared by every action and dialog.
    val store = remember { WordStore(context) }
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // Shared with submitGuess, which animates it; only the current row reads it.
    val shakeX = remember { Animatable(0f) }
    // "playing" and the empty target below hold only until the launched effect starts the real
    // round.
    val gameState = remember { mutableStateOf("playing") }
    val currentInput = remember { mutableStateOf("") }
    val wordLen = remember { mutableIntStateOf(5) }
    val isDailyMode = remember { mutableStateOf(true) }
    val recentWords = remember { mutableStateOf(emptySet<String>()) }
    val targetWord = remember { mutableStateOf("") }
    val guesses = remember { mutableStateOf(emptyList<String>()) }
    val evaluations = remember { mutableStateOf(emptyList<List<LetterMark>>()) }
    val hintUsed = remember { mutableStateOf(false) }
    val revealedHint = remember { mutableStateOf<Pair<Int, Char>?>(null) }
    val stats = remember { mutableStateOf(GameStats()) }
    val toastMsg = remember { mutableStateOf<String?>(null) }
    // These three are read from the store once, when the screen first composes.
    val hardMode = remember { mutableStateOf(store.hardMode) }
    val highContrast = remember { mutableStateOf(store.highContrast) }
    val themeId = remember { mutableStateOf(store.themeId) }
    val showStats = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    // Keyed on Unit, so recomposition never restarts the round; after the activity is recreated it
    // runs again and opens the daily five-letter round afresh.
    LaunchedEffect(Unit) {
        startNewGame(store, wordLen, isDailyMode, recentWords, targetWord, guesses, evaluations, currentInput,
            gameState, hintUsed, revealedHint, stats, 5, true)
    }
    // Remembered once; each captures the holder objects, so later calls see the current values
    // rather than those at creation.
    val typeLetter = remember { TypeLetterAction(haptic, gameState, currentInput, wordLen) }
    val deleteLetter = remember { DeleteLetterAction(gameState, currentInput) }
    val submit = remember {
        SubmitGuessAction(store, haptic, gameState, currentInput, wordLen, scope, shakeX, toastMsg, hardMode,
            guesses, evaluations, targetWord, isDailyMode, stats)
    }
    val hint = remember {
        UseHintAction(gameState, hintUsed, revealedHint, scope, toastMsg, evaluations, wordLen, targetWord)
    }
    val randomGame = remember {
        RandomGameAction(wordLen, store, isDailyMode, recentWords, targetWord, guesses, evaluations, currentInput,
            gameState, hintUsed, revealedHint, stats)
    }

    // An unknown theme id falls back to the first theme.
    val theme = HARF_THEMES.firstOrNull { it.id == themeId.value } ?: HARF_THEMES[0]
    // Text colour follows the theme's lightness; muted text and borders are the same colour at 60%
    // and 18% alpha.
    val textColor = if (theme.isLight) Color(0xFF1B1F23) else Color(0xFFF2F5F3)
    val mutedColor = textColor.copy(alpha = 0.6f)
    val borderColor = textColor.copy(alpha = 0.18f)
    val scheme = if (theme.isLight) lightColorScheme(primary = theme.accent) else darkColorScheme(primary = theme.accent)
    MaterialTheme(colorScheme = scheme) {
        Box(Modifier.fillMaxSize().background(theme.bg).drawBehind(ThemeGlowDrawer(theme))) {
            Column(
                Modifier.fillMaxSize().padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.harfavi_logo), contentDescription = "logo", Modifier.size(32.dp))
                    Text(stringResource(R.string.app_name), color = textColor, fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(start = 6.dp).weight(1f))
                    // The hint and new-game actions are remembered, while the stats and settings
                    // actions are built anew on each composition.
                    val bar = listOf("İpucu" to hint, "Yeni" to randomGame, "Skor" to ShowStatsAction(showStats),
                        "Ayarlar" to ShowSettingsAction(showSettings))
                    for ((label, action) in bar) TextButton(onClick = action) { Text(label, color = theme.accent) }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Built from the current selection on every composition, so `sel` is never stale.
                    for ((label, daily) in listOf("Günlük" to true, "Serbest" to false)) {
                        val sel = isDailyMode.value == daily
                        // The action gets sel, and the tests expect a click on the tab already
                        // selected to keep the round.
                        Tab(label, sel, theme, textColor, NewGameIfUnselectedAction(sel, daily, wordLen, store,
                            isDailyMode, recentWords, targetWord, guesses, evaluations, currentInput, gameState,
                            hintUsed, revealedHint, stats))
                    }
                    Spacer(Modifier.size(12.dp))
                    // Only lengths 5 and 6 are offered; the tests expect picking one to start a
                    // new round in the current mode.
                    for (len in 5..6) {
                        val sel = wordLen.intValue == len
                        Tab("$len Harf", sel, theme, textColor, NewGameWithLengthAction(sel, len, isDailyMode, store,
                            wordLen, recentWords, targetWord, guesses, evaluations, currentInput, gameState, hintUsed,
                            revealedHint, stats))
                    }
                }
                // All six rows are drawn every time. The current row is the first without a guess,
                // and only while playing: with two guesses, row 2 shows the input and rows 3 to 5
                // are blank.
                for (r in 0 until MAX_TRIES) {
                    val current = r == guesses.value.size && gameState.value == "playing"
                    // Past rows show their guess, the current row shows the input, and later rows
                    // show nothing.
                    val word = guesses.value.getOrNull(r) ?: if (current) currentInput.value else ""
                    Row(
                        Modifier.offset { IntOffset(if (current) shakeX.value.roundToInt() else 0, 0) },
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        for (i in 0 until wordLen.intValue) {
                            // Rows without an evaluation, including the one being typed, draw as
                            // EMPTY.
                            val mark = evaluations.value.getOrNull(r)?.get(i) ?: LetterMark.EMPTY
                            // The hint letter shows faded in the current row until a letter is typed there.
                            val hinted = current && i >= word.length && revealedHint.value?.first == i
                            // A typed letter wins over the hint: with hint (2, L), after typing K
                            // the tile at 2 shows a faded L, and once three letters are typed it
                            // shows the third one.
                            val ch = word.getOrNull(i) ?: revealedHint.value?.second?.takeIf { hinted }
                            Box(
                                Modifier.size(46.dp).clip(RoundedCornerShape(8.dp))
                                    .background(markColor(mark, highContrast.value, theme))
                                    .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Hint letters are muted, letters on blank tiles use the text
                                // colour, and letters on marked tiles are white.
                                Text(ch?.toString() ?: "", fontSize = 22.sp, fontWeight = FontWeight.Bold,
                                    color = if (hinted) mutedColor else if (mark == LetterMark.EMPTY) textColor else Color.White)
                            }
                        }
                    }
                }
                if (gameState.value != "playing") {
                    Column(
                        Modifier.clip(RoundedCornerShape(12.dp)).background(theme.card).padding(12.dp, 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // DAILY_DONE is the only other phase and takes the else text.
                        val end = when (gameState.value) {
                            "won" -> "Kazandın! ${guesses.value.size}/$MAX_TRIES"
                            "lost" -> "Kaybettin! Kelime: ${targetWord.value}"
                            else -> "Bugünün kelimesi tamamlandı. Yarın yeni kelime!"
                        }
                        Text(end, color = textColor, fontWeight = FontWeight.Bold)
                        Row {
                            // A finished daily has no rows to share, so only the new-game button
                            // shows.
                            if (gameState.value != DAILY_DONE) {
                                TextButton(onClick = ShareResultAction(store, context, isDailyMode, wordLen, gameState,
                                    guesses, evaluations)) { Text("Paylaş", color = theme.accent) }
                            }
                            // This remember sits inside the end panel, so the action is rebuilt
                            // each time the panel appears again.
                            TextButton(onClick = remember {
                                RandomGamePanelAction(wordLen, store, isDailyMode, recentWords, targetWord, guesses,
                                    evaluations, currentInput, gameState, hintUsed, revealedHint, stats)
                            }) { Text("Yeni Oyun", color = theme.accent) }
                        }
                    }
                }
                // The weighted spacer pushes the keyboard to the bottom.
                Spacer(Modifier.weight(1f))
                // Each key takes the colour of the best mark its letter has had in this game.
                val best = HashMap<Char, LetterMark>()
                guesses.value.zip(evaluations.value).forEach { (g, marks) ->
                    g.forEachIndexed { i, c -> if (marks[i].priority > (best[c]?.priority ?: 0)) best[c] = marks[i] }
                }
                for (keys in KEY_ROWS) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        for (c in keys) {
                            val mark = best[c] ?: LetterMark.EMPTY
                            // The enter and delete keys take text labels; any label longer than
                            // one character gets 1.5 weight and a smaller font.
                            val label = when (c) { '⏎' -> "GİR"; '⌫' -> "SİL"; else -> "$c" }
                            Box(
                                Modifier.weight(if (label.length > 1) 1.5f else 1f).height(50.dp)
                                    .clip(RoundedCornerShape(6.dp)).background(markColor(mark, highContrast.value, theme))
                                    .clickable { if (c == '⏎') submit() else if (c == '⌫') deleteLetter() else typeLetter(c) },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(label, fontWeight = FontWeight.Bold, fontSize = if (label.length > 1) 12.sp else 16.sp,
                                    color = if (mark == LetterMark.EMPTY) textColor else Color.White)
                            }
                        }
                    }
                }
            }
            // Drawn last in the Box, so the toast sits over the board and keys, 200 dp above the
            // bottom.
            toastMsg.value?.let {
                Text(it, color = theme.onAccent, fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 200.dp)
                        .clip(RoundedCornerShape(10.dp)).background(theme.accent).padding(14.dp, 8.dp))
            }
        }
        // The dialog shows the stats of the length in play, since every new round reloads them.
        if (showStats.value) {
            val s = stats.value
            AlertDialog(
                onDismissRequest = HideStatsDialogAction(showStats),
                confirmButton = { StatsDialogDismissButton(showStats) { Text("Kapat", color = theme.accent) }() },
                title = { StatsTitleText(textColor, wordLen)() },
                text = {
                    StatsPanel(borderColor, mutedColor, textColor, if (s.played > 0) s.won * 100 / s.played else 0,
                        theme, stats, maxOf(1, s.dist.max())).Content()
                },
                containerColor = theme.card
            )
        }
        if (showSettings.value) {
            AlertDialog(
                onDismissRequest = HideSettingsDialogAction(showSettings),
                confirmButton = { SettingsDismissButton(showSettings) { Text("Tamam", color = theme.accent) }() },
                title = { SettingsTitleText(textColor)() },
                text = {
                    ThemeSettingsContent(borderColor, mutedColor, textColor, hardMode, store, highContrast, theme,
                        themeId)()
                },
                containerColor = theme.card
            )
        }
    }
}

/** A mode or length tab; the selected one is filled with the accent, and a click goes to onClick. */
@Composable
private fun Tab(label: String, selected: Boolean, theme: HarfTheme, textColor: Color, onClick: () -> Unit) {
    // selectable gives the node selected semantics, which the tests check with assertIsSelected.
    Text(label, color = if (selected) theme.onAccent else textColor, fontWeight = FontWeight.Bold,
        modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(if (selected) theme.accent else theme.card)
            .selectable(selected, onClick = onClick).padding(12.dp, 6.dp))
}
