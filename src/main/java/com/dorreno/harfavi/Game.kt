/*
 * Runs the rules of a round on state holders the screen creates and passes in, so these functions
 * keep no state of their own. A round starts with every holder reset and a target drawn from
 * WordStore. Each row is then checked and scored, and on a win or the sixth row the result is
 * recorded. gameState carries the phase as a string, and submitting and hints act only while it is
 * "playing".
 */
package com.dorreno.harfavi

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Rows a game allows. */
internal const val MAX_TRIES = 6

/** Game state of a daily word already finished today: it is not played again. */
internal const val DAILY_DONE = "daily-done"

/**
 * Resets every per-round holder and sets the target. The target is today's word for len, or in
 * free play a random word not in recentWords, which then joins that set. Stats are reloaded for
 * len.
 */
internal fun startNewGame(
    store: WordStore,
    wordLen: MutableIntState,
    isDailyMode: MutableState<Boolean>,
    recentWords: MutableState<Set<String>>,
    targetWord: MutableState<String>,
    guesses: MutableState<List<String>>,
    evaluations: MutableState<List<List<LetterMark>>>,
    currentInput: MutableState<String>,
    gameState: MutableState<String>,
    hintUsed: MutableState<Boolean>,
    revealedHint: MutableState<Pair<Int, Char>?>,
    stats: MutableState<GameStats>,
    len: Int,
    daily: Boolean,
) {
    wordLen.intValue = len
    isDailyMode.value = daily
    val word = if (daily) store.dailyWord(len) else store.randomWord(len, recentWords.value)
    if (!daily) recentWords.value = recentWords.value + word
    targetWord.value = word
    guesses.value = emptyList()
    evaluations.value = emptyList()
    currentInput.value = ""
    hintUsed.value = false
    revealedHint.value = null
    stats.value = store.loadStats(len)
    // A daily word already finished today opens in DAILY_DONE with no rows, so no guess is taken
    // and only the end panel shows.
    gameState.value = if (daily && store.isDailyDoneToday(len)) DAILY_DONE else "playing"
}

/** Shows a toast and clears it after a short time, unless another one replaced it. */
private fun showToast(scope: CoroutineScope, toastMsg: MutableState<String?>, text: String) {
    toastMsg.value = text
    scope.launch {
        delay(2000)
        // Compared by text, so a timer never clears a newer toast with different text.
        if (toastMsg.value == text) toastMsg.value = null
    }
}

/** Why a hard-mode row is refused, or null: found letters must stay in use, CORRECT ones in place. */
private fun hardModeBreach(guess: String, guesses: List<String>, evaluations: List<List<LetterMark>>): String? {
    // Every earlier row is checked, and the first breach returns with its position counted from 1:
    // if A was CORRECT at index 1, a guess with another letter there gives "2. harf A olmalı".
    guesses.zip(evaluations).forEach { (row, marks) ->
        marks.forEachIndexed { i, mark ->
            if (mark == LetterMark.CORRECT && guess[i] != row[i]) return "${i + 1}. harf ${row[i]} olmalı"
            if (mark == LetterMark.PRESENT && row[i] !in guess) return "Tahmin ${row[i]} harfini içermeli"
        }
    }
    return null
}

/**
 * Either refuses a row with a toast, a long-press haptic and a shake, leaving the input as typed,
 * or appends the row with its marks; a match or the sixth row ends the round.
 */
internal fun submitGuess(
    store: WordStore,
    haptic: HapticFeedback,
    gameState: MutableState<String>,
    currentInput: MutableState<String>,
    wordLen: MutableIntState,
    scope: CoroutineScope,
    shakeX: Animatable<Float, AnimationVector1D>,
    toastMsg: MutableState<String?>,
    hardMode: MutableState<Boolean>,
    guesses: MutableState<List<String>>,
    evaluations: MutableState<List<List<LetterMark>>>,
    targetWord: MutableState<String>,
    isDailyMode: MutableState<Boolean>,
    stats: MutableState<GameStats>,
) {
    if (gameState.value != "playing") return
    val guess = currentInput.value
    val len = wordLen.intValue
    val refusal = when {
        guess.length < len -> "Yetersiz harf"
        !store.isValidWord(guess, len) -> "Kelime listesinde yok"
        hardMode.value -> hardModeBreach(guess, guesses.value, evaluations.value)
        else -> null
    }
    if (refusal != null) {
        showToast(scope, toastMsg, refusal)
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        scope.launch {
            // Five 45 ms steps that end at 0, so the row settles back in place.
            for (x in listOf(14f, -14f, 9f, -9f, 0f)) shakeX.animateTo(x, tween(45))
        }
        return
    }
    guesses.value = guesses.value + guess
    // Both lists grow together, so index r of each describes the same row wherever they are
    // zipped.
    evaluations.value = evaluations.value + listOf(WordStore.evaluateGuess(guess, targetWord.value))
    currentInput.value = ""
    val won = guess == targetWord.value
    // A miss on row 3 leaves size 3, below 6, and play goes on; a miss on row 6 ends the round
    // lost.
    if (!won && guesses.value.size < MAX_TRIES) return
    gameState.value = if (won) "won" else "lost"
    stats.value = store.recordResult(len, won, guesses.value.size)
    if (isDailyMode.value) store.markDailyDoneToday(len)
    showToast(scope, toastMsg, if (won) "Tebrikler!" else "Kelime: ${targetWord.value}")
}

internal fun useHint(
    gameState: MutableState<String>,
    hintUsed: MutableState<Boolean>,
    revealedHint: MutableState<Pair<Int, Char>?>,
    scope: CoroutineScope,
    toastMsg: MutableState<String?>,
    evaluations: MutableState<List<List<LetterMark>>>,
    wordLen: MutableIntState,
    targetWord: MutableState<String>,
) {
    if (gameState.value != "playing") return showToast(scope, toastMsg, "İpucu yalnızca oyun sırasında alınır")
    if (hintUsed.value) return showToast(scope, toastMsg, "İpucu bu oyunda kullanıldı")
    // Positions no row has got CORRECT yet: with CORRECT marks at 0 and 3 in a five-letter word,
    // open is [1, 2, 4].
    val open = (0 until wordLen.intValue).filter { i -> evaluations.value.none { it[i] == LetterMark.CORRECT } }
    if (open.isEmpty()) return showToast(scope, toastMsg, "Tüm harfler zaten bulundu")
    val i = open.random()
    // Set only once a position is chosen, so a refused request does not spend the hint.
    hintUsed.value = true
    revealedHint.value = i to targetWord.value[i]
    showToast(scope, toastMsg, "İpucu: ${i + 1}. harf ${targetWord.value[i]}")
}

internal fun shareResult(
    store: WordStore,
    context: Context,
    isDailyMode: MutableState<Boolean>,
    wordLen: MutableIntState,
    gameState: MutableState<String>,
    guesses: MutableState<List<String>>,
    evaluations: MutableState<List<List<LetterMark>>>,
) {
    val mode = if (isDailyMode.value) "Günlük ${store.todayKey()}" else "Serbest"
    val tries = if (gameState.value == "won") guesses.value.size.toString() else "X"
    // One line per row; EMPTY and ABSENT both fall to the black square.
    val grid = evaluations.value.joinToString("\n") { row ->
        row.joinToString("") {
            when (it) {
                LetterMark.CORRECT -> "🟩"
                LetterMark.PRESENT -> "🟨"
                else -> "⬛"
            }
        }
    }
    val text = "HarfAvı $mode · ${wordLen.intValue} harf · $tries/$MAX_TRIES\n$grid"
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(send, "Sonucu paylaş"))
}
