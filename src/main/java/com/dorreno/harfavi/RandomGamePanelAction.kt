/*
 * Starts a new non-daily game at the current word length, without checking which mode is already
 * selected.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * It holds the same state holders as RandomGameAction and makes the same startNewGame call, with
 * no sel check, so each tap restarts.
 */
internal class RandomGamePanelAction(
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
     * wordLen.intValue is read only when invoked, so if wordLen was 5 when the panel was built and
     * is 6 when tapped, the new game gets len 6.
     */
    override fun invoke() {
        // daily is always false here, whatever isDailyMode holds.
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
