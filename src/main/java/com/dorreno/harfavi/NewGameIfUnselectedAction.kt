/*
 * Starts a fresh game in the daily or random mode given by the caller, unless that mode is already
 * the selected one.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * sel and daily are fixed when the action is built, so each mode option needs its own instance,
 * while the state holders are passed to startNewGame unchanged.
 */
internal class NewGameIfUnselectedAction(
    private val sel: Boolean,
    private val daily: Boolean,
    private val wordLen: MutableIntState,
    private val store: WordStore,
    private val isDailyMode: MutableState<Boolean>,
    private val recentWords: MutableState<Set<String>>,
    private val targetWord: MutableState<String>,
    private val guesses: MutableState<List<String>>,
    private val evaluations: MutableState<List<List<LetterMark>>>,
    private val currentInput: MutableState<String>,
    private val gameState: MutableState<String>,
    private val hintUsed: MutableState<Boolean>,
    private val revealedHint: MutableState<Pair<Int, Char>?>,
    private val stats: MutableState<GameStats>,
) : () -> Unit {
    override fun invoke() {
        // The already selected mode needs no restart
        if (sel) {
            return
        }
        // The current word length is kept and only the mode changes, taken from daily rather than
        // from isDailyMode.
        startNewGame(
            store = store,
            wordLen = wordLen,
            isDailyMode = isDailyMode,
            recentWords = recentWords,
            targetWord = targetWord,
            guesses = guesses,
            evaluations = evaluations,
            currentInput = currentInput,
            gameState = gameState,
            hintUsed = hintUsed,
            revealedHint = revealedHint,
            stats = stats,
            len = wordLen.intValue,
            daily = daily,
        )
    }
}
