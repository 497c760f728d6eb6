/*
 * Starts a new non-daily game at the word length that wordLen holds, without checking which mode
 * or length is already selected.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * There is no sel flag, so every invocation calls startNewGame, even while a round is in progress,
 * and all state holders are passed through as given.
 */
internal class RandomGameAction(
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
    /**
     * The body matches RandomGamePanelAction's call argument for argument, so changing what one of
     * them starts means checking the other as well.
     */
    override fun invoke() {
        // daily is always false here, whatever isDailyMode holds. The length is read when
        // the call runs.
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
            daily = false,
        )
    }
}
