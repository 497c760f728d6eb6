package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Has no selection check, so every call restarts, even in the middle of a game.
 */
internal class RandomGameAction(
    private val wordLenDelegate: MutableIntState,
    private val store: WordStore,
    private val isDailyModeDelegate: MutableState<Boolean>,
    private val recentWordsDelegate: MutableState<Set<String>>,
    private val targetWordDelegate: MutableState<String>,
    private val guessesDelegate: MutableState<List<String>>,
    private val evaluationsDelegate: MutableState<List<List<LetterMark>>>,
    private val currentInputDelegate: MutableState<String>,
    private val gameStateDelegate: MutableState<String>,
    private val hintUsedDelegate: MutableState<Boolean>,
    private val revealedHintDelegate: MutableState<Pair<Int, Char>?>,
    private val statsDelegate: MutableState<GameStats>,
) : Function0<Unit> {
    override fun invoke() {
        // daily is always false here, whatever isDailyModeDelegate holds. The length is read when
        // the call runs.
        startNewGame(
            store = store,
            wordLenDelegate = wordLenDelegate,
            isDailyModeDelegate = isDailyModeDelegate,
            recentWordsDelegate = recentWordsDelegate,
            targetWordDelegate = targetWordDelegate,
            guessesDelegate = guessesDelegate,
            evaluationsDelegate = evaluationsDelegate,
            currentInputDelegate = currentInputDelegate,
            gameStateDelegate = gameStateDelegate,
            hintUsedDelegate = hintUsedDelegate,
            revealedHintDelegate = revealedHintDelegate,
            statsDelegate = statsDelegate,
            wordLen = wordLenDelegate.intValue,
            daily = false,
        )
    }
}
