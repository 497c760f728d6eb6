package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * sel and len are fixed when this is built, while the daily flag is read live at each call. A kept
 * instance can restart with an outdated length.
 */
internal class NewGameWithLengthAction(
    private val sel: Boolean,
    private val len: Int,
    private val isDailyModeDelegate: MutableState<Boolean>,
    private val store: WordStore,
    private val wordLenDelegate: MutableIntState,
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
        // The already selected length needs no restart
        if (sel) {
            return
        }
        // Keeps the current mode and changes only the length.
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
            wordLen = len,
            daily = isDailyModeDelegate.value,
        )
    }
}
