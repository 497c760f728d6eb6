/*
 * Starts a fresh game with a chosen word length, unless that length is already selected.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * sel and len are fixed at construction, so each length option gets its own instance, while the
 * game state holders are shared with the other new-game actions.
 */
internal class NewGameWithLengthAction(
    private val sel: Boolean,
    private val len: Int,
    private val isDailyMode: MutableState<Boolean>,
    private val store: WordStore,
    private val wordLen: MutableIntState,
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
        // The already selected length needs no restart
        if (sel) {
            return
        }
        // The mode stays as it is, because daily is read from isDailyMode when the action runs, so
        // a daily game restarts as daily at the new length.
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
            len = len,
            daily = isDailyMode.value,
        )
    }
}
